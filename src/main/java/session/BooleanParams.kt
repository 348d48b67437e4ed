package session

/**
 * The body that BooleanRequest sends.
 */
class BooleanParams
