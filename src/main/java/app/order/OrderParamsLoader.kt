package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadOrderResult: reads the answer's data into a OrderResult.
 */
class OrderParamsLoader(params: OrderParams) : BaseLoader<OrderResult>(340, params, true) {
    override fun parse(data: String): OrderResult = Gson().fromJson(data, OrderResult::class.java).apply { isEnabled = true }
}
