package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.authenticate: reads the answer's data into a AuthResponse.
 */
class AuthLoader(params: AuthRequest) : BaseLoader<AuthResponse>(306, params, true) {
    override fun parse(data: String): AuthResponse = Gson().fromJson(data, AuthResponse::class.java).apply { isEnabled = true }
}
