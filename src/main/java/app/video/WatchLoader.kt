package app.video

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadWatchProgress: reads the answer's data into a WatchProgressData.
 */
class WatchLoader(params: WatchRequest) : BaseLoader<WatchProgressData>(388, params, true) {
    override fun parse(data: String): WatchProgressData = Gson().fromJson(data, WatchProgressData::class.java).apply { isEnabled = true }
}
