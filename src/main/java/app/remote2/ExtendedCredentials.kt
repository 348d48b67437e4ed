package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadDetailData.
 */
class ExtendedCredentials : JsonReadable {
    @JvmField var userId: String? = null
    @JvmField var userToken: String? = null

    /** Both the user id and its token must be non-empty. */
    fun isValid(): Boolean = !userId.isNullOrEmpty() && !userToken.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("userId", userId)
        json.put("userToken", userToken)
    }
}
