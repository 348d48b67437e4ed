package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.executeWithRetry: reads the answer's data into a LoginResult.
 */
class LoginLoader(params: LoginInfo) : BaseLoader<LoginResult>(331, params, true) {
    override fun parse(data: String): LoginResult = Gson().fromJson(data, LoginResult::class.java).apply { isEnabled = true }
}
