package app.items

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadStatus: reads the answer's data into a StatusResult.
 */
class StatusLoader(params: StatusQuery) : BaseLoader<StatusResult>(369, params, true) {
    override fun parse(data: String): StatusResult = Gson().fromJson(data, StatusResult::class.java).apply { isEnabled = true }
}
