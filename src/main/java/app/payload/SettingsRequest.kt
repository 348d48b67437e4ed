package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSettings.
 */
class SettingsRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
