package app.search

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.search: reads the answer's data into a SearchResult.
 */
class SearchLoader(params: SearchTextRequest) : BaseLoader<SearchResult>(361, params, true) {
    override fun parse(data: String): SearchResult = Gson().fromJson(data, SearchResult::class.java).apply { isEnabled = true }
}
