package param

/**
 * The body that ProductRequest sends.
 */
class ProductParam
