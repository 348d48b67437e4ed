package app.model.order

/**
 * The data of the answer to ApiService.getOrderStatus: the web order as it stands now (read as
 * data, and as order by channel 2000).
 */
class OrderStatus {
    var data: CurrencyOrder.Order? = null

    fun getOrder(): CurrencyOrder.Order? = data
}
