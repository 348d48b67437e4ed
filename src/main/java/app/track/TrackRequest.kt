package app.track

import app.net.JsonReadable
import org.json.JSONObject

/**
 * The body of RequestExecutor.loadTrack.
 */
class TrackRequest : JsonReadable {
    override fun writeTo(json: JSONObject) {
    }
}
