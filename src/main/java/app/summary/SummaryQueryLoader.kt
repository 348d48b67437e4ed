package app.summary

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSummaryQuery: reads the answer's data into a SummaryQueryResult.
 */
class SummaryQueryLoader(params: SummaryQuery) : BaseLoader<SummaryQueryResult>(373, params, true) {
    override fun parse(data: String): SummaryQueryResult = Gson().fromJson(data, SummaryQueryResult::class.java).apply { isEnabled = true }
}
