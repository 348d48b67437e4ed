package app.sync

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadModelQuery: reads the answer's data into a ModelQueryResult.
 */
class ModelQueryLoader(params: ModelQuery) : BaseLoader<ModelQueryResult>(336, params, true) {
    override fun parse(data: String): ModelQueryResult = Gson().fromJson(data, ModelQueryResult::class.java).apply { isEnabled = true }
}
