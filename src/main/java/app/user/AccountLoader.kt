package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadAccount: reads the answer's data into a AccountResponseData.
 */
class AccountLoader(params: AccountQuery) : BaseLoader<AccountResponseData>(301, params, true) {
    override fun parse(data: String): AccountResponseData = Gson().fromJson(data, AccountResponseData::class.java).apply { isEnabled = true }
}
