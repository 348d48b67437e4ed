package app.settings

import app.net.BaseLoader
import app.payload.StatusRequest
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSettingsStatus: reads the answer's data into a StatusResponse.
 */
class StatusRequestLoader(params: StatusRequest) : BaseLoader<StatusResponse>(371, params, true) {
    override fun parse(data: String): StatusResponse = Gson().fromJson(data, StatusResponse::class.java).apply { isEnabled = true }
}
