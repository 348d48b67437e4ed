package app.summary

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSummaryQuery.
 */
class SummaryQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
