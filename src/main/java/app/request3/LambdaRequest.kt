/*
 * Sends a UserInfoHolder through a KeyedValue that yields a TokenRecord, records the outcome in
 * AccountRepository through applyResultAndSync, and tells the caller only a Boolean. On both paths
 * the repository call runs before the callback.
 */
package app.request3

import app.account.AccountRepository
import app.api.ApiService
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.data.json.TokenRecord
import app.user.UserInfoHolder

class LambdaRequest(
    param: UserInfoHolder,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<UserInfoHolder, TokenRecord>(
    nextTag(),
    "142",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30547)}$id"
        }
    }

    var callback: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            // Only failures that handleFailure declines reach here, so the repository receives the
            // same ErrorInfo codes and message as the caller.
            AccountRepository.getRepository().applyResultAndSync(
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
        // The repository is updated only for a non-null TokenRecord, but the caller below receives
        // data = true even when the value is null.
        value?.let {
            AccountRepository.getRepository().applyResultAndSync(
                true,
                it,
                null
            )
        }
        callback?.invoke(ApiResult(success = true, data = true, error = null))
        callback = null
    }
}
