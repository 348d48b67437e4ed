package app.item

/**
 * The body that OrderRequest sends.
 */
class ItemRequestBase
