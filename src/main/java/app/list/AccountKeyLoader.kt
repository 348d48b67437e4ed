package app.list

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadAccountKey: reads the answer's data into a AccountResponse.
 */
class AccountKeyLoader(params: AccountKey) : BaseLoader<AccountResponse>(300, params, true) {
    override fun parse(data: String): AccountResponse = Gson().fromJson(data, AccountResponse::class.java).apply { isEnabled = true }
}
