package app.series

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadSeries.
 */
class SeriesRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
