package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.validate.
 */
class ValidateRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
