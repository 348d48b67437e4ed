package app.user

/**
 * The body that MuRequest sends.
 */
class LoginParam
