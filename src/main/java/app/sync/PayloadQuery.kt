package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadPayloadQuery.
 */
class PayloadQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
