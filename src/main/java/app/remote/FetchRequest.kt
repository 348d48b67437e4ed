package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.fetch.
 */
class FetchRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
