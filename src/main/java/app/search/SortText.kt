package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sort.
 */
class SortText(val query: String) : JsonReadable {
    override fun writeTo(json: JSONObject) {
        json.put("query", query)
    }
}
