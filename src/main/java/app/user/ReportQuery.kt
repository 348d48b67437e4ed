package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadReportQuery.
 */
class ReportQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
