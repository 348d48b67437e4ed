package app.params

/**
 * The body that DetailRequest sends.
 */
class PageParams
