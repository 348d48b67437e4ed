package items

/**
 * The body that ItemsRequest sends.
 */
class ItemsParams
