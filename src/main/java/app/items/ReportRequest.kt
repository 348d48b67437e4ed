package app.items

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadReport.
 */
class ReportRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
