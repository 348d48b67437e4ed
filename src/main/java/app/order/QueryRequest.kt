package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadQueryResponse.
 */
class QueryRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
