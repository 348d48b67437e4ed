package app.sync

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadApiQuery.
 */
class ApiQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
