package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadPageQuery: reads the answer's data into a PageQueryResult.
 */
class PageQueryLoader(params: PageQuery) : BaseLoader<PageQueryResult>(343, params, true) {
    override fun parse(data: String): PageQueryResult = Gson().fromJson(data, PageQueryResult::class.java).apply { isEnabled = true }
}
