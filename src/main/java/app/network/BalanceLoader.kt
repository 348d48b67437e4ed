package app.network

import app.net.BaseLoader
import app.net.JsonReadable
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.requestBalance: reads the answer's data into a BaseResponse.
 */
class BalanceLoader(params: JsonReadable) : BaseLoader<BaseResponse>(396, params, true) {
    override fun parse(data: String): BaseResponse = Gson().fromJson(data, BaseResponse::class.java).apply { isEnabled = true }
}
