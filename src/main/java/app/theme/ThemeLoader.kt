package app.theme

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadTheme: reads the answer's data into a ThemeResult.
 */
class ThemeLoader(params: ThemeRequest) : BaseLoader<ThemeResult>(378, params, true) {
    override fun parse(data: String): ThemeResult = Gson().fromJson(data, ThemeResult::class.java).apply { isEnabled = true }
}
