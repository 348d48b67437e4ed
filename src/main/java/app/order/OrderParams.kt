package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadOrderResult.
 */
class OrderParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
