package app.settings

import app.net.BaseLoader
import app.remote.ChangeRequest
import app.remote.ChangeResult
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadChange: reads the answer's data into a ChangeResult.
 */
class ChangeLoader(params: ChangeRequest) : BaseLoader<ChangeResult>(308, params, true) {
    override fun parse(data: String): ChangeResult = Gson().fromJson(data, ChangeResult::class.java).apply { isEnabled = true }
}
