package app.clip

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sendFeedback.
 */
class FeedbackRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
