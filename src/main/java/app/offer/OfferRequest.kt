package app.offer

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadOffer.
 */
class OfferRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
