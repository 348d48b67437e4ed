package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadPageQuery.
 */
class PageQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
