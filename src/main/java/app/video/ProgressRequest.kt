package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadProgress.
 */
class ProgressRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
