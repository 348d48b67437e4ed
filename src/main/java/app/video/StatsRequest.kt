package app.video

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadStats.
 */
class StatsRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
