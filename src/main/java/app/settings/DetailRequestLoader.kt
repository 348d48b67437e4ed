package app.settings

import app.net.BaseLoader
import app.payload.DetailResponse
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadDetailResponse: reads the answer's data into a DetailResponse.
 */
class DetailRequestLoader(params: DetailRequest) : BaseLoader<DetailResponse>(316, params, true) {
    override fun parse(data: String): DetailResponse = Gson().fromJson(data, DetailResponse::class.java).apply { isEnabled = true }
}
