package data

/**
 * The body that CancelOrderRequest sends.
 */
class CancelParam
