package app.remote

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadRemoteQuery.
 */
class RemoteQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
