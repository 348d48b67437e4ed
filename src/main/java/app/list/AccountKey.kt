package app.list

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadAccountKey.
 * Also the parameter of request4.CartRequest (tag 147): the account's token.
 */
class AccountKey : JsonReadable {
    @JvmField var token: String? = null

    /** The token must be non-empty. */
    fun isValid(): Boolean = !token.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("token", token)
    }
}
