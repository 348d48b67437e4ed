package app.game

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sendRequest.
 */
class RequestParam : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
