package data

/**
 * The data of the answer that CreateOrderRequest receives.
 */
class ResponseBean
