package params

/**
 * The body that PageLoadRequest sends.
 */
class PageParams
