package app.list

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.fetchItem.
 */
class ItemFetchRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
