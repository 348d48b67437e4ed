package model

/**
 * The data of the answer that OrderRequest receives.
 */
class OrderResult
