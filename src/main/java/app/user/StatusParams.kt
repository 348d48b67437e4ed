package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadStatusParams.
 */
class StatusParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
