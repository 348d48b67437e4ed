package app.settings

import app.net.BaseLoader
import app.payload.SettingsRequest
import app.payload.SettingsResponse
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSettings: reads the answer's data into a SettingsResponse.
 */
class SettingsLoader(params: SettingsRequest) : BaseLoader<SettingsResponse>(364, params, true) {
    override fun parse(data: String): SettingsResponse = Gson().fromJson(data, SettingsResponse::class.java).apply { isEnabled = true }
}
