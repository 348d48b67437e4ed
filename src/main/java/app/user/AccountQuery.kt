package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadAccount.
 * id is the account whose profile is asked for.
 */
class AccountQuery : JsonReadable {
    @JvmField var id: String? = null

    override fun writeTo(json: JSONObject) {
        json.put("id", id)
    }
}
