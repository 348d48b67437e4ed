package app.message

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadMessage.
 */
class MessageRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
