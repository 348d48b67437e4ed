package app.game

import app.common.CommonResponse
import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.cancel: reads the answer's data into a CommonResponse.
 */
class CancelLoader(params: CancelParam) : BaseLoader<CommonResponse>(307, params, true) {
    override fun parse(data: String): CommonResponse = Gson().fromJson(data, CommonResponse::class.java).apply { isEnabled = true }
}
