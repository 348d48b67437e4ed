package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadQueryResult.
 */
class QueryParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
