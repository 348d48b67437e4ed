package app.clip

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadClipQuery.
 */
class ClipQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
