package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.update.
 */
class UpdateRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
