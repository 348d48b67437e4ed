package app.tag

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadDetails.
 */
class DetailsRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
