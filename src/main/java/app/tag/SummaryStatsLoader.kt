package app.tag

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSummaryStats: reads the answer's data into a SummaryStatsResult.
 */
class SummaryStatsLoader(params: SummaryStatsQuery) : BaseLoader<SummaryStatsResult>(374, params, true) {
    override fun parse(data: String): SummaryStatsResult = Gson().fromJson(data, SummaryStatsResult::class.java).apply { isEnabled = true }
}
