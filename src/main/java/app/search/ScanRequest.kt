package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.scan.
 */
class ScanRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
