package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.search.
 */
class SearchTextRequest(val query: String) : JsonReadable {
    override fun writeTo(json: JSONObject) {
        json.put("query", query)
    }
}
