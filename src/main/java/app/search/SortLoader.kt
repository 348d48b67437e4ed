package app.search

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sort: reads the answer's data into a SortResult.
 */
class SortLoader(params: SortText) : BaseLoader<SortResult>(367, params, true) {
    override fun parse(data: String): SortResult = Gson().fromJson(data, SortResult::class.java).apply { isEnabled = true }
}
