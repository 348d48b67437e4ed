package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadUserInfoHolder: reads the answer's data into a UserInfoHolderResult.
 */
class UserInfoHolderLoader(params: UserInfoHolder) : BaseLoader<UserInfoHolderResult>(382, params, true) {
    override fun parse(data: String): UserInfoHolderResult = Gson().fromJson(data, UserInfoHolderResult::class.java).apply { isEnabled = true }
}
