package app.theme

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadThemeQuery.
 */
class ThemeQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
