package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadConfig.
 */
class ConfigRequest : JsonReadable {
    /** No field is required. */
    fun isComplete(): Boolean = true

    override fun writeTo(json: JSONObject) {
    }
}
