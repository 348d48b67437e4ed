package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadUserInfo: reads the answer's data into a UserInfoResult.
 */
class UserInfoLoader(params: UserInfoRequest) : BaseLoader<UserInfoResult>(383, params, true) {
    override fun parse(data: String): UserInfoResult = Gson().fromJson(data, UserInfoResult::class.java).apply { isEnabled = true }
}
