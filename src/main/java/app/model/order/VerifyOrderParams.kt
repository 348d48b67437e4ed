package app.model.order

/**
 * The body of ApiService.getVerifyOrder.
 */
class VerifyOrderParams {
    var orderJson: String = ""
    var orderId: String = ""
    var token: String? = null
}
