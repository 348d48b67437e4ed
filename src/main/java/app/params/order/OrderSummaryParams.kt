package app.params.order

/**
 * The body of ApiService.getOrderSummary.
 */
class OrderSummaryParams {
    var active: Boolean = false
    var token: String? = null
}
