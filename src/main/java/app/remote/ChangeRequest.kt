package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadChange.
 * type is the content type: 0 comic, 1 gallery, 2 video, 3 novel.
 */
class ChangeRequest : JsonReadable {
    @JvmField var userId: String? = null
    @JvmField var itemId: String? = null
    @JvmField var type: Int = 0

    /** userId and itemId must be non-empty. */
    fun isValid(): Boolean = !userId.isNullOrEmpty() && !itemId.isNullOrEmpty()

    override fun writeTo(json: JSONObject) {
        json.put("userId", userId)
        json.put("itemId", itemId)
        json.put("type", type)
    }
}
