package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadLabel.
 */
class LabelRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
