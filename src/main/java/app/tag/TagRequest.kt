package app.tag

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadTag.
 */
class TagRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
