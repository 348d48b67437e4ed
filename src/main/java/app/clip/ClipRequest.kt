package app.clip

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadClip.
 */
class ClipRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
