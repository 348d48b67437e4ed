package param

/**
 * The body that PaymentRequest sends.
 */
class PaymentParam
