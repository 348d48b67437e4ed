package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadPayloadQuery: reads the answer's data into a PayloadQueryResult.
 */
class PayloadQueryLoader(params: PayloadQuery) : BaseLoader<PayloadQueryResult>(346, params, true) {
    override fun parse(data: String): PayloadQueryResult = Gson().fromJson(data, PayloadQueryResult::class.java).apply { isEnabled = true }
}
