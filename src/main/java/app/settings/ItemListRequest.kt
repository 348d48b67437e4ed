package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadItemListResponse.
 */
class ItemListRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
