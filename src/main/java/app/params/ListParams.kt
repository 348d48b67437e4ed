package app.params

/**
 * The body that ListRequest sends.
 */
class ListParams
