package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sync: reads the answer's data into a SyncResponse.
 */
class SyncLoader(params: SyncRequest) : BaseLoader<SyncResponse>(375, params, true) {
    override fun parse(data: String): SyncResponse = Gson().fromJson(data, SyncResponse::class.java).apply { isEnabled = true }
}
