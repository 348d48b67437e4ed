package shop

/**
 * The body that ShopRequest sends.
 */
class ShopRequestParam
