package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.update: reads the answer's data into a UpdateResult.
 */
class UpdateLoader(params: UpdateRequest) : BaseLoader<UpdateResult>(381, params, true) {
    override fun parse(data: String): UpdateResult = Gson().fromJson(data, UpdateResult::class.java).apply { isEnabled = true }
}
