package app.config

import app.net.BaseLoader
import app.payload.ConfigRequest
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadConfig: reads the answer's data into a ConfigRequestResult.
 */
class ConfigRequestLoader(params: ConfigRequest) : BaseLoader<ConfigRequestResult>(312, params, true) {
    override fun parse(data: String): ConfigRequestResult = Gson().fromJson(data, ConfigRequestResult::class.java).apply { isEnabled = true }
}
