package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadResultQuery: reads the answer's data into a ResultQueryResult.
 */
class ResultQueryLoader(params: ResultQuery) : BaseLoader<ResultQueryResult>(357, params, true) {
    override fun parse(data: String): ResultQueryResult = Gson().fromJson(data, ResultQueryResult::class.java).apply { isEnabled = true }
}
