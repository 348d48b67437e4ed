package app.items

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadData: reads the answer's data into a DataResult.
 */
class DataLoader(params: DataRequest) : BaseLoader<DataResult>(313, params, true) {
    override fun parse(data: String): DataResult = Gson().fromJson(data, DataResult::class.java).apply { isEnabled = true }
}
