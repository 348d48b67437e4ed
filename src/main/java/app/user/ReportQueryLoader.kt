package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadReportQuery: reads the answer's data into a ReportQueryResult.
 */
class ReportQueryLoader(params: ReportQuery) : BaseLoader<ReportQueryResult>(355, params, true) {
    override fun parse(data: String): ReportQueryResult = Gson().fromJson(data, ReportQueryResult::class.java).apply { isEnabled = true }
}
