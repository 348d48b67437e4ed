package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadOrder: reads the answer's data into a OrderData.
 */
class OrderLoader(params: OrderRequest) : BaseLoader<OrderData>(339, params, true) {
    override fun parse(data: String): OrderData = Gson().fromJson(data, OrderData::class.java).apply { isEnabled = true }
}
