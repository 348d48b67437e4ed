package app.records

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadRecord.
 */
class RecordRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
