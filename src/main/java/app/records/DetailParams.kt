package app.records

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadRecordDetail.
 */
class DetailParams : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
