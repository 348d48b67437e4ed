package listing

/**
 * The body that ListLoadRequest sends.
 */
class ListParams
