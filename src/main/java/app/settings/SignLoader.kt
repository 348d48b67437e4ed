package app.settings

import app.common.CommonResponse
import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.sign: reads the answer's data into a CommonResponse.
 */
class SignLoader(params: SignRequest) : BaseLoader<CommonResponse>(365, params, true) {
    override fun parse(data: String): CommonResponse = Gson().fromJson(data, CommonResponse::class.java).apply { isEnabled = true }
}
