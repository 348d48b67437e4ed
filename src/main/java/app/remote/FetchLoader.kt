package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.fetch: reads the answer's data into a FetchResult.
 */
class FetchLoader(params: FetchRequest) : BaseLoader<FetchResult>(320, params, true) {
    override fun parse(data: String): FetchResult = Gson().fromJson(data, FetchResult::class.java).apply { isEnabled = true }
}
