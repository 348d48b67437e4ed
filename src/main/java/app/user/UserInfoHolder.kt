package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadUserInfoHolder.
 */
class UserInfoHolder : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
