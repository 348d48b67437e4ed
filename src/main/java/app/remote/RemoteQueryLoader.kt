package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadRemoteQuery: reads the answer's data into a RemoteQueryResult.
 */
class RemoteQueryLoader(params: RemoteQuery) : BaseLoader<RemoteQueryResult>(353, params, true) {
    override fun parse(data: String): RemoteQueryResult = Gson().fromJson(data, RemoteQueryResult::class.java).apply { isEnabled = true }
}
