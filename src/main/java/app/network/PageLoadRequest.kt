/*
 * Runs a PageParams request that answers with a TokenRecord. A non-null record is applied to the
 * account provider, and the caller learns only whether the call succeeded. The pending flag lets
 * the first outcome win: a later error or success on the same instance returns before any side
 * effect. Errors bypass the provider and go straight to the callback.
 */
package app.network

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.loader2.KeyedValue
import params.PageParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class PageLoadRequest(
    param: PageParams,
    onResult: (ApiResult<Any>) -> Unit
) : KeyedValue<PageParams, TokenRecord>(nextId(), "104", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30545) + requestCounter++
        }
    }

    // Set to 0 once a result has been delivered, so later callbacks are ignored.
    private var pending = 1
    private var onResult: ((ApiResult<Any>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (pending == 0) {
            return
        }
        pending = 0
        onResult?.invoke(ApiResult(false, null, ErrorInfo(errorCode, subCode, errorMessage)))
        onResult = null
    }

    override fun onSuccess(result: TokenRecord?) {
        if (pending == 0) {
            return
        }
        pending = 0
        if (result != null) {
            // This uses applyResult rather than applyResultAndSync, and the callback gets null
            // data because the record is consumed here.
            AccountRepository.appProvider.applyResult(true, result, null as ErrorInfo?)
        }
        onResult?.invoke(ApiResult(true, null, null))
        onResult = null
    }
}
