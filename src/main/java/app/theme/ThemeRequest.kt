package app.theme

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadTheme.
 */
class ThemeRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
