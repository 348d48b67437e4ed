package app.settings

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadLabel: reads the answer's data into a LabelResponse.
 */
class LabelLoader(params: LabelRequest) : BaseLoader<LabelResponse>(327, params, true) {
    override fun parse(data: String): LabelResponse = Gson().fromJson(data, LabelResponse::class.java).apply { isEnabled = true }
}
