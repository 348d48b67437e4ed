package app.items

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadStatus.
 */
class StatusQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
