package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.searchUsers.
 */
class UserSearch : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
