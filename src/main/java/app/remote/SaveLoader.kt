package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.save: reads the answer's data into a SaveResult.
 */
class SaveLoader(params: SaveRequest) : BaseLoader<SaveResult>(358, params, true) {
    override fun parse(data: String): SaveResult = Gson().fromJson(data, SaveResult::class.java).apply { isEnabled = true }
}
