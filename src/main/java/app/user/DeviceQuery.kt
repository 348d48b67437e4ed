package app.user

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadDevice.
 */
class DeviceQuery : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
