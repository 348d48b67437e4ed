package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadStatusParams: reads the answer's data into a StatusParamsResult.
 */
class StatusParamsLoader(params: StatusParams) : BaseLoader<StatusParamsResult>(370, params, true) {
    override fun parse(data: String): StatusParamsResult = Gson().fromJson(data, StatusParamsResult::class.java).apply { isEnabled = true }
}
