package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadQueryResponse: reads the answer's data into a QueryResponse.
 */
class QueryRequestLoader(params: QueryRequest) : BaseLoader<QueryResponse>(351, params, true) {
    override fun parse(data: String): QueryResponse = Gson().fromJson(data, QueryResponse::class.java).apply { isEnabled = true }
}
