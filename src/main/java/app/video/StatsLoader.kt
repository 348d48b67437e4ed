package app.video

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadStats: reads the answer's data into a StatsResult.
 */
class StatsLoader(params: StatsRequest) : BaseLoader<StatsResult>(368, params, true) {
    override fun parse(data: String): StatsResult = Gson().fromJson(data, StatsResult::class.java).apply { isEnabled = true }
}
