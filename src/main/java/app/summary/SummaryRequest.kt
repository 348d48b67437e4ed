package app.summary

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSummary.
 */
class SummaryRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
