package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadOrderInfo.
 */
class OrderInfoRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
