package app.remote2

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadItemListData.
 */
class SessionCredentials : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
