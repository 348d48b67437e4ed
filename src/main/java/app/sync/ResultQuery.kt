package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadResultQuery.
 */
class ResultQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
