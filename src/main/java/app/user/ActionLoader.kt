package app.user

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.performAction: reads the answer's data into a AccountResponseData.
 */
class ActionLoader(params: ActionParams) : BaseLoader<AccountResponseData>(304, params, true) {
    override fun parse(data: String): AccountResponseData = Gson().fromJson(data, AccountResponseData::class.java).apply { isEnabled = true }
}
