package app.media

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadMedia: reads the answer's data into a MediaResult.
 */
class MediaLoader(params: MediaRequest) : BaseLoader<MediaResult>(334, params, true) {
    override fun parse(data: String): MediaResult = Gson().fromJson(data, MediaResult::class.java).apply { isEnabled = true }
}
