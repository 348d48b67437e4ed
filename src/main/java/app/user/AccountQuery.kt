package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadAccount.
 */
class AccountQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
