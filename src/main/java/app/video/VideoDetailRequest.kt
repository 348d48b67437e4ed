package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadVideoDetail.
 */
class VideoDetailRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
