package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadChange.
 */
class ChangeRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
