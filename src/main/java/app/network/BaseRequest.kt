package app.network

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of the wallet balance (tag 160), the base of task4.AccountRequest: the user whose coins
 * and gems are asked for.
 */
open class BaseRequest : JsonReadable {
    @JvmField var userId: String? = null

    /** The user id must be non-empty. */
    fun isValid(): Boolean = !userId.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("userId", userId)
    }
}
