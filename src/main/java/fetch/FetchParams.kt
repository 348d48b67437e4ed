package fetch

/**
 * The body that FetchRequest sends.
 */
class FetchParams
