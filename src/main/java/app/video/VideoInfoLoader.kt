package app.video

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadVideoInfo: reads the answer's data into a VideoInfo.
 */
class VideoInfoLoader(params: VideoRequest) : BaseLoader<VideoInfo>(387, params, true) {
    override fun parse(data: String): VideoInfo = Gson().fromJson(data, VideoInfo::class.java).apply { isEnabled = true }
}
