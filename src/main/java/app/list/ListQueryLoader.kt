package app.list

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadListQuery: reads the answer's data into a ListQueryResult.
 */
class ListQueryLoader(params: ListQuery) : BaseLoader<ListQueryResult>(330, params, true) {
    override fun parse(data: String): ListQueryResult = Gson().fromJson(data, ListQueryResult::class.java).apply { isEnabled = true }
}
