package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadList.
 */
class ListRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
