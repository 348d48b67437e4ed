package app.model.order

/**
 * The body of ApiService.createCurrencyOrder.
 */
class CurrencyParams {
    var productId: String = ""
    var token: String? = null
    var payMethod: Int = 0
    var extraInfo: String? = null
    var isTest: Boolean = false
}
