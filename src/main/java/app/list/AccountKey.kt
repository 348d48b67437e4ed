package app.list

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadAccountKey.
 */
class AccountKey : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
