package app.request3

import app.account.AccountRepository
import app.api.ApiService
import app.data.json.TokenRecord
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.user.LoginParam

/**
 * Sends a LoginParam through a KeyedValue that yields a TokenRecord and stores the outcome in
 * AccountRepository through applyResult, the variant without sync, before telling the caller a
 * Boolean.
 */
class MuRequest(
    param: LoginParam,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<LoginParam, TokenRecord>(
    nextTag(),
    "102",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30538)}$id"
        }
    }

    var callback: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // Failures that handleFailure accepts go to reportFailure; the repository and the callback
        // are then both skipped, and the callback is still cleared.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            AccountRepository.getRepository().applyResult(
                false,
                null,
                ErrorInfo(code, subCode, message)
            )
            callback?.invoke(
                ApiResult(success = false, data = false, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: TokenRecord?) {
        // A null TokenRecord leaves the repository untouched, yet the callback still reports
        // success with data = true, so a true result does not prove a token was stored.
        value?.let {
            AccountRepository.getRepository().applyResult(
                true,
                it,
                null
            )
        }
        callback?.invoke(ApiResult(success = true, data = true, error = null))
        callback = null
    }
}
