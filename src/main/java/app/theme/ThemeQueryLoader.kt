package app.theme

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadThemeQuery: reads the answer's data into a ThemeQueryResult.
 */
class ThemeQueryLoader(params: ThemeQuery) : BaseLoader<ThemeQueryResult>(379, params, true) {
    override fun parse(data: String): ThemeQueryResult = Gson().fromJson(data, ThemeQueryResult::class.java).apply { isEnabled = true }
}
