package app.params.payment

/**
 * The body of ApiService.createPaymentOrder.
 */
class PaymentOrderParams {
    var active: Boolean = false
    var payment: Int = 0
    var productId: String = ""
    var token: String? = null
    var extraInfo: String? = null
}
