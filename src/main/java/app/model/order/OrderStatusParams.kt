package app.model.order

/**
 * The body of ApiService.getOrderStatus.
 */
class OrderStatusParams {
    var orderId: String = ""
    var token: String? = null
}
