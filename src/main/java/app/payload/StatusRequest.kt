package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSettingsStatus.
 */
class StatusRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
