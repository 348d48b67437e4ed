package app.settings

import app.common.CommonResponse
import app.net.BaseLoader
import app.payload.PairBody
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sendPair: reads the answer's data into a CommonResponse.
 */
class PairLoader(params: PairBody) : BaseLoader<CommonResponse>(344, params, true) {
    override fun parse(data: String): CommonResponse = Gson().fromJson(data, CommonResponse::class.java).apply { isEnabled = true }
}
