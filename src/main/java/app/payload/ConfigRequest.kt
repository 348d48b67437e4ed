package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadConfig.
 */
class ConfigRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
