package app.records

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadRecordDetail: reads the answer's data into a Detail.
 */
class DetailLoader(params: DetailParams) : BaseLoader<Detail>(314, params, true) {
    override fun parse(data: String): Detail = Gson().fromJson(data, Detail::class.java).apply { isEnabled = true }
}
