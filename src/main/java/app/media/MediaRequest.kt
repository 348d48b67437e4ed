package app.media

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadMedia.
 */
class MediaRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
