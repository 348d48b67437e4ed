package app.params.payment

/**
 * The body of ApiService.getPaymentOrder.
 */
class PaymentOrderQueryParams {
    var active: Boolean = false
    var orderId: String = ""
    var token: String? = null
}
