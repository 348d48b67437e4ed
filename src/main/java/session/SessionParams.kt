package session

/**
 * The body that SessionRequest sends.
 */
class SessionParams
