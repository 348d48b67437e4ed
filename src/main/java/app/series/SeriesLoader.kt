package app.series

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSeries: reads the answer's data into a SeriesResult.
 */
class SeriesLoader(params: SeriesRequest) : BaseLoader<SeriesResult>(362, params, true) {
    override fun parse(data: String): SeriesResult = Gson().fromJson(data, SeriesResult::class.java).apply { isEnabled = true }
}
