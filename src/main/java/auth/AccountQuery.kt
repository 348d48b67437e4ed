package auth

/**
 * The body that LoginRequest sends.
 */
class AccountQuery
