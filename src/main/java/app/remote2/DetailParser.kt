package app.remote2

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadDetailData: reads the answer's data into a DetailData.
 */
class DetailParser(params: ExtendedCredentials) : BaseLoader<DetailData>(315, params, true) {
    override fun parse(data: String): DetailData = Gson().fromJson(data, DetailData::class.java).apply { isEnabled = true }
}
