package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSettingsStatus.
 */
class StatusRequest : JsonReadable {
    @JvmField var first: String? = null

    /** first (the token the answer is stored under) must be non-empty. */
    fun isComplete(): Boolean = !first.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("first", first)
    }
}
