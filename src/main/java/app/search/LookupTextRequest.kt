package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.lookup.
 */
class LookupTextRequest(val query: String) : JsonReadable {
    override fun writeTo(json: JSONObject) {
        json.put("query", query)
    }
}
