/*
 * Runs an ActionParams request that answers with a TokenRecord and reduces it to a Boolean
 * outcome. When ApiService.handleFailure accepts a failure, it is reported through ApiService and
 * never reaches the caller. Other failures are pushed into the account provider and then passed to
 * the callback. A non-null success record is applied and synced before the callback receives true.
 */
package app.network

import app.account.AccountRepository
import app.api.ApiService
import app.data.json.TokenRecord
import app.loader2.KeyedValue
import params.ActionParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ActionRequest(
    param: ActionParams,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<ActionParams, TokenRecord>(nextId(), "141", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            // The increment is postfix, so the first instance gets suffix 0 and the second gets 1;
            // it runs while the superclass constructor arguments are evaluated.
            return AppBootstrap.getLocalizedString(30549) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (ApiService.handleFailure(errorCode, subCode, errorMessage)) {
            ApiService.reportFailure(errorCode, subCode, errorMessage)
        } else {
            AccountRepository.appProvider.applyResultAndSync(false, null as TokenRecord?, ErrorInfo(errorCode, subCode, errorMessage))
            onResult?.invoke(ApiResult(false, false, ErrorInfo(errorCode, subCode, errorMessage)))
        }
        onResult = null
    }

    override fun onSuccess(result: TokenRecord?) {
        if (result != null) {
            AccountRepository.appProvider.applyResultAndSync(true, result, null as ErrorInfo?)
        }
        onResult?.invoke(ApiResult(true, true, null))
        onResult = null
    }
}
