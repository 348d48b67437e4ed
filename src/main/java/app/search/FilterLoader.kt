package app.search

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.filter: reads the answer's data into a FilterResult.
 */
class FilterLoader(params: FilterText) : BaseLoader<FilterResult>(321, params, true) {
    override fun parse(data: String): FilterResult = Gson().fromJson(data, FilterResult::class.java).apply { isEnabled = true }
}
