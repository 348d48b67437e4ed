/*
 * Runs a BooleanParams request whose reply is a Boolean and forwards it to a callback as an
 * ApiResult. Errors that ApiService.handleFailure accepts are reported there instead of reaching
 * the callback; the rest arrive as a failed result with an ErrorInfo.
 */
package app.network

import app.api.ApiService
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import session.BooleanParams
import app.strings.AppBootstrap

class BooleanRequest(
    param: BooleanParams,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<BooleanParams, Boolean>(nextId(), "101", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30547) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (ApiService.handleFailure(errorCode, subCode, errorMessage)) {
            ApiService.reportFailure(errorCode, subCode, errorMessage)
        } else {
            onResult?.invoke(ApiResult(false, false, ErrorInfo(errorCode, subCode, errorMessage)))
        }
        // The callback is cleared in both branches, so it fires at most once even if another
        // outcome arrives later.
        onResult = null
    }

    override fun onSuccess(result: Boolean?) {
        // Only an explicit true gives data true; a false or null reply still counts as success but
        // carries data false.
        if (result == true) {
            onResult?.invoke(ApiResult(true, true, null))
        } else {
            onResult?.invoke(ApiResult(true, false, null))
        }
        onResult = null
    }
}
