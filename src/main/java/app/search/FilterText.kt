package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.filter.
 */
class FilterText(val query: String) : JsonReadable {
    override fun writeTo(json: JSONObject) {
        json.put("query", query)
    }
}
