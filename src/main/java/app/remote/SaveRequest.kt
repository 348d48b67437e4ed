package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.save.
 */
class SaveRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
