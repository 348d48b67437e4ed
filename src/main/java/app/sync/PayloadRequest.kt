package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadPayload.
 */
class PayloadRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
