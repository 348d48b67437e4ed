package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadDetailData.
 */
class ExtendedCredentials : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
