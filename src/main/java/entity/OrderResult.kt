package entity

/**
 * The data of the answer that SixthRequest receives.
 */
class OrderResult
