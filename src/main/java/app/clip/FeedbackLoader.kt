package app.clip

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sendFeedback: reads the answer's data into a FeedbackResult.
 */
class FeedbackLoader(params: FeedbackRequest) : BaseLoader<FeedbackResult>(319, params, true) {
    override fun parse(data: String): FeedbackResult = Gson().fromJson(data, FeedbackResult::class.java).apply { isEnabled = true }
}
