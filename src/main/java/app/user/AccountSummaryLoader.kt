package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadAccountSummary: reads the answer's data into a AccountSummaryResult.
 */
class AccountSummaryLoader(params: AccountSummaryRequest) : BaseLoader<AccountSummaryResult>(303, params, true) {
    override fun parse(data: String): AccountSummaryResult = Gson().fromJson(data, AccountSummaryResult::class.java).apply { isEnabled = true }
}
