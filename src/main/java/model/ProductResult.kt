package model

/**
 * The data of the answer that ProductRequest receives.
 */
class ProductResult
