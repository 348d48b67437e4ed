package app.order

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadScore.
 */
class ScoreRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
