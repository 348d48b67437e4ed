package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadLabelQuery.
 */
class LabelQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
