package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadPageResult: reads the answer's data into a PageResult.
 */
class PageLoader(params: PageParams) : BaseLoader<PageResult>(342, params, true) {
    override fun parse(data: String): PageResult = Gson().fromJson(data, PageResult::class.java).apply { isEnabled = true }
}
