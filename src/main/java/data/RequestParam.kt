package data

/**
 * The body that CreateOrderRequest sends.
 */
class RequestParam
