package app.list

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadListQuery.
 */
class ListQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
