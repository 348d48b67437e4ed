package app.video

import app.net.BaseLoader
import app.net.JsonReadable
import app.data.remote.VideoDetailResponse
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadVideoDetail: reads the answer's data into a VideoDetailResponse.
 */
class VideoDetailLoader(params: JsonReadable) : BaseLoader<VideoDetailResponse>(386, params, true) {
    override fun parse(data: String): VideoDetailResponse = Gson().fromJson(data, VideoDetailResponse::class.java).apply { isEnabled = true }
}
