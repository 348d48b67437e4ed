package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadPayload: reads the answer's data into a PayloadResult.
 */
class PayloadLoader(params: PayloadRequest) : BaseLoader<PayloadResult>(345, params, true) {
    override fun parse(data: String): PayloadResult = Gson().fromJson(data, PayloadResult::class.java).apply { isEnabled = true }
}
