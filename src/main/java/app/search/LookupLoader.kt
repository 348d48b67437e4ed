package app.search

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.lookup: reads the answer's data into a LookupResult.
 */
class LookupLoader(params: LookupTextRequest) : BaseLoader<LookupResult>(333, params, true) {
    override fun parse(data: String): LookupResult = Gson().fromJson(data, LookupResult::class.java).apply { isEnabled = true }
}
