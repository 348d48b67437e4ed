package app.tag

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSummaryStats.
 */
class SummaryStatsQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
