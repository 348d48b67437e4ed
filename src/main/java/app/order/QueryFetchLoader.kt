package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadQueryResult: reads the answer's data into a QueryResult.
 */
class QueryFetchLoader(params: QueryParams) : BaseLoader<QueryResult>(349, params, true) {
    override fun parse(data: String): QueryResult = Gson().fromJson(data, QueryResult::class.java).apply { isEnabled = true }
}
