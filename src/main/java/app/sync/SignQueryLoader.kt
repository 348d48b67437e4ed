package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSignQuery: reads the answer's data into a SignQueryResult.
 */
class SignQueryLoader(params: SignQuery) : BaseLoader<SignQueryResult>(366, params, true) {
    override fun parse(data: String): SignQueryResult = Gson().fromJson(data, SignQueryResult::class.java).apply { isEnabled = true }
}
