package detail

/**
 * The body that DetailRequest sends.
 */
class DetailParams
