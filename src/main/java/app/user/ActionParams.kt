package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.performAction.
 */
class ActionParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
