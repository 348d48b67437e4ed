package app.search

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.searchAccount.
 */
class AccountSearch : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
