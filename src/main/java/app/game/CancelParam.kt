package app.game

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.cancel.
 */
class CancelParam : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
