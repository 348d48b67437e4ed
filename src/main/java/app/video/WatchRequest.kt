package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadWatchProgress.
 */
class WatchRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
