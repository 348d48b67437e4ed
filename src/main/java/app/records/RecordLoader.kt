package app.records

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadRecord: reads the answer's data into a RecordResult.
 */
class RecordLoader(params: RecordRequest) : BaseLoader<RecordResult>(352, params, true) {
    override fun parse(data: String): RecordResult = Gson().fromJson(data, RecordResult::class.java).apply { isEnabled = true }
}
