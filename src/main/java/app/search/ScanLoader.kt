package app.search

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.scan: reads the answer's data into a ScanResult.
 */
class ScanLoader(params: ScanRequest) : BaseLoader<ScanResult>(359, params, true) {
    override fun parse(data: String): ScanResult = Gson().fromJson(data, ScanResult::class.java).apply { isEnabled = true }
}
