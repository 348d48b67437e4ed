package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadDetailResponse.
 */
class DetailRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
