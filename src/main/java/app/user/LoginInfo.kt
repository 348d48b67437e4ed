package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.executeWithRetry.
 */
class LoginInfo : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
