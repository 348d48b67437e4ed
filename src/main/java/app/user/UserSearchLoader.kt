package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.searchUsers: reads the answer's data into a AccountResponseData.
 */
class UserSearchLoader(params: UserSearch) : BaseLoader<AccountResponseData>(384, params, true) {
    override fun parse(data: String): AccountResponseData = Gson().fromJson(data, AccountResponseData::class.java).apply { isEnabled = true }
}
