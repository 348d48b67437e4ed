package app.item

/**
 * The body that CartRequest sends.
 */
class AccountKey
