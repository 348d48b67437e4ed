package app.items

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadReport: reads the answer's data into a ReportResult.
 */
class ReportLoader(params: ReportRequest) : BaseLoader<ReportResult>(354, params, true) {
    override fun parse(data: String): ReportResult = Gson().fromJson(data, ReportResult::class.java).apply { isEnabled = true }
}
