package app.items

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadItem.
 */
class ItemRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
