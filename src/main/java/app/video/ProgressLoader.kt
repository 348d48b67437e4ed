package app.video

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadProgress: reads the answer's data into a ProgressResult.
 */
class ProgressLoader(params: ProgressRequest) : BaseLoader<ProgressResult>(348, params, true) {
    override fun parse(data: String): ProgressResult = Gson().fromJson(data, ProgressResult::class.java).apply { isEnabled = true }
}
