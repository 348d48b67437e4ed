package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadOrderInfo: reads the answer's data into a OrderInfo.
 */
class OrderInfoLoader(params: OrderInfoRequest) : BaseLoader<OrderInfo>(338, params, true) {
    override fun parse(data: String): OrderInfo = Gson().fromJson(data, OrderInfo::class.java).apply { isEnabled = true }
}
