package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadProfile.
 */
class AccountCredentials : JsonReadable {
    @JvmField var accountId: String? = null
    @JvmField var accountToken: String? = null

    /** Both the account id and its token must be non-empty. */
    fun isValid(): Boolean = !accountId.isNullOrEmpty() && !accountToken.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("accountId", accountId)
        json.put("accountToken", accountToken)
    }
}
