package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadRemoteConfig.
 */
class BaseResult : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
