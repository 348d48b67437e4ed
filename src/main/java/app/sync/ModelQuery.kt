package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadModelQuery.
 */
class ModelQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
