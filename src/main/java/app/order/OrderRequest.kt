package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadOrder.
 */
class OrderRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
