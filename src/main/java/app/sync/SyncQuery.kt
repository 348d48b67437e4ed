package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSyncQuery.
 */
class SyncQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
