package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSyncQuery: reads the answer's data into a SyncQueryResult.
 */
class SyncQueryLoader(params: SyncQuery) : BaseLoader<SyncQueryResult>(376, params, true) {
    override fun parse(data: String): SyncQueryResult = Gson().fromJson(data, SyncQueryResult::class.java).apply { isEnabled = true }
}
