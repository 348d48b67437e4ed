package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sign.
 */
class SignRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
