package app.remote

import app.net.BaseLoader
import app.net.JsonReadable
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadList: reads the answer's data into a ListResponse.
 */
class ListLoader(params: JsonReadable) : BaseLoader<ListResponse>(329, params, true) {
    override fun parse(data: String): ListResponse = Gson().fromJson(data, ListResponse::class.java).apply { isEnabled = true }
}
