package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadVideoInfo.
 */
class VideoRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
