package param

/**
 * The body that OrderRequest sends.
 */
class OrderParam
