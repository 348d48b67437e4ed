package model

/**
 * The data of the answer that PaymentRequest receives.
 */
class PaymentResult
