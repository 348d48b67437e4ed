package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadRemoteConfig.
 * Also the base of the favourites-page request (sync.FlaggedShelfRequest): the user, the content type and the page (from 1).
 */
open class BaseResult : JsonReadable {
    @JvmField var userId: String? = null
    @JvmField var type: Int = 0
    @JvmField var page: Int = 0

    override fun writeTo(json: JSONObject) {
        json.put("userId", userId)
        json.put("type", type)
        json.put("page", page)
    }
}
