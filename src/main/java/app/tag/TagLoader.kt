package app.tag

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadTag: reads the answer's data into a TagResult.
 */
class TagLoader(params: TagRequest) : BaseLoader<TagResult>(377, params, true) {
    override fun parse(data: String): TagResult = Gson().fromJson(data, TagResult::class.java).apply { isEnabled = true }
}
