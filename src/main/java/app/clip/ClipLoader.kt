package app.clip

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadClip: reads the answer's data into a ClipResult.
 */
class ClipLoader(params: ClipRequest) : BaseLoader<ClipResult>(309, params, true) {
    override fun parse(data: String): ClipResult = Gson().fromJson(data, ClipResult::class.java).apply { isEnabled = true }
}
