package app.order

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadScore: reads the answer's data into a ScoreResult.
 */
class ScoreLoader(params: ScoreRequest) : BaseLoader<ScoreResult>(360, params, true) {
    override fun parse(data: String): ScoreResult = Gson().fromJson(data, ScoreResult::class.java).apply { isEnabled = true }
}
