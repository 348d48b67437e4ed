package app.video

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadSession: reads the answer's data into a SessionResult.
 */
class SessionLoader(params: SessionRequest) : BaseLoader<SessionResult>(363, params, true) {
    override fun parse(data: String): SessionResult = Gson().fromJson(data, SessionResult::class.java).apply { isEnabled = true }
}
