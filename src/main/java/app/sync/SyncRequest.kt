package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sync.
 */
class SyncRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
