package app.item

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body that OrderRequest sends (tag 135), and the base of fetch.ItemRequest: the campaign's
 * id and sub-id.
 */
open class ItemRequestBase : JsonReadable {
    @JvmField var id: String? = null
    @JvmField var subId: String? = null

    override fun writeTo(json: JSONObject) {
        json.put("id", id)
        json.put("subId", subId)
    }
}
