package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadRemoteConfig: reads the answer's data into a ConfigResponse.
 */
class ConfigLoader(params: BaseResult) : BaseLoader<ConfigResponse>(311, params, true) {
    override fun parse(data: String): ConfigResponse = Gson().fromJson(data, ConfigResponse::class.java).apply { isEnabled = true }
}
