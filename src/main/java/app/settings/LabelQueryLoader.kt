package app.settings

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadLabelQuery: reads the answer's data into a LabelResponse.
 */
class LabelQueryLoader(params: LabelQuery) : BaseLoader<LabelResponse>(328, params, true) {
    override fun parse(data: String): LabelResponse = Gson().fromJson(data, LabelResponse::class.java).apply { isEnabled = true }
}
