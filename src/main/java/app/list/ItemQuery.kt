package app.list

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadItemQuery.
 */
class ItemQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
