package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSignQuery.
 */
class SignQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
