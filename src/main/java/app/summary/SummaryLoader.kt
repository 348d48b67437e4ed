package app.summary

import app.net.BaseLoader
import app.net.JsonReadable
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSummary: reads the answer's data into a SummaryResult.
 */
class SummaryLoader(params: JsonReadable) : BaseLoader<SummaryResult>(372, params, true) {
    override fun parse(data: String): SummaryResult = Gson().fromJson(data, SummaryResult::class.java).apply { isEnabled = true }
}
