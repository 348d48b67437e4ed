package app.track

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadTrack: reads the answer's data into a TrackResult.
 */
class TrackLoader(params: TrackRequest) : BaseLoader<TrackResult>(380, params, true) {
    override fun parse(data: String): TrackResult = Gson().fromJson(data, TrackResult::class.java).apply { isEnabled = true }
}
