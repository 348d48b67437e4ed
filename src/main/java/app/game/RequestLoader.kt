package app.game

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sendRequest: reads the answer's data into a ResponseBean.
 */
class RequestLoader(params: RequestParam) : BaseLoader<ResponseBean>(356, params, true) {
    override fun parse(data: String): ResponseBean = Gson().fromJson(data, ResponseBean::class.java).apply { isEnabled = true }
}
