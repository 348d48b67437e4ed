package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadApiQuery: reads the answer's data into a ApiQueryResult.
 */
class ApiQueryLoader(params: ApiQuery) : BaseLoader<ApiQueryResult>(305, params, true) {
    override fun parse(data: String): ApiQueryResult = Gson().fromJson(data, ApiQueryResult::class.java).apply { isEnabled = true }
}
