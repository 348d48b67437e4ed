package app.settings

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.sendOutcome.
 */
class OutcomeRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
