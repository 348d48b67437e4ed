package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadProfile.
 */
class AccountCredentials : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
