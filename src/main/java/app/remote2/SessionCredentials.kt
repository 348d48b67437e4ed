package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadItemListData.
 * Also the base of task4.ItemListRequest: the session whose backpack is listed.
 */
open class SessionCredentials : JsonReadable {
    @JvmField var sessionId: String? = null

    /** The session id must be non-empty. */
    fun isValid(): Boolean = !sessionId.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("sessionId", sessionId)
    }
}
