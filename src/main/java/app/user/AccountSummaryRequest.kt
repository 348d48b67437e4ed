package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadAccountSummary.
 */
class AccountSummaryRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
