package app.payload

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of the profile flag (tag 178). ProfileTask reads no field of it, so it writes none.
 */
class ProfileRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
