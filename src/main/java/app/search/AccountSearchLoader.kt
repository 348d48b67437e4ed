package app.search

import app.net.BaseLoader
import app.user.AccountResponseData
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.searchAccount: reads the answer's data into a AccountResponseData.
 */
class AccountSearchLoader(params: AccountSearch) : BaseLoader<AccountResponseData>(302, params, true) {
    override fun parse(data: String): AccountResponseData = Gson().fromJson(data, AccountResponseData::class.java).apply { isEnabled = true }
}
