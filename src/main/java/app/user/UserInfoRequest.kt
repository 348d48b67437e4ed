package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadUserInfo.
 */
class UserInfoRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
