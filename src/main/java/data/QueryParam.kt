package data

/**
 * The body that QueryOrderRequest sends.
 */
class QueryParam
