package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadPageResult.
 */
class PageParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
