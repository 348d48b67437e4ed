package app.model.order

/**
 * The data of the answer to ApiService.createCurrencyOrder: the created order (read as data, and
 * as order by channel 2000).
 */
class CurrencyOrder {
    var data: Order? = null

    fun getOrder(): Order? = data

    /**
     * A web order as the server reports it. It is paid only when status is 2 and payStatus is not
     * 2; its page is opened only while status is not 2 and payStatus is not 1.
     */
    class Order {
        var status: Int = 0
        var payStatus: Int = 0
        var orderId: String? = null
        var payUrl: String? = null
        var productId: String? = null
        var price: Double = 0.0
        var amount: Double = 0.0
        var currency: String? = null

        /** Channel 2000 names the order id orderNo. */
        fun getOrderNo(): String? = orderId
    }
}
