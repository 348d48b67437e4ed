package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.authenticate.
 */
class AuthRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
