package app.game

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadGameList.
 */
class QueryParam : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
