package app.clip

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadClipQuery: reads the answer's data into a ClipQueryResult.
 */
class ClipQueryLoader(params: ClipQuery) : BaseLoader<ClipQueryResult>(310, params, true) {
    override fun parse(data: String): ClipQueryResult = Gson().fromJson(data, ClipQueryResult::class.java).apply { isEnabled = true }
}
