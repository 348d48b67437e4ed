package app.items

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadData.
 */
class DataRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
