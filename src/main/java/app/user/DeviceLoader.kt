package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadDevice: reads the answer's data into a DeviceResult.
 */
class DeviceLoader(params: DeviceQuery) : BaseLoader<DeviceResult>(318, params, true) {
    override fun parse(data: String): DeviceResult = Gson().fromJson(data, DeviceResult::class.java).apply { isEnabled = true }
}
