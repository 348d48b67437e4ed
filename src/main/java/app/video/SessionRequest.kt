package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSession.
 */
class SessionRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
