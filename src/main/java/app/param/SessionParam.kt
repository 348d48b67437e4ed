package app.param

/**
 * The body that SessionRequest sends.
 */
class SessionParam
