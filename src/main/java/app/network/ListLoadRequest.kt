/*
 * Runs a ListParams request whose reply is AgreementLinks and forwards either outcome straight to
 * a callback, with no failure routing and no side effects.
 */
package app.network

import app.data.json.AgreementLinks
import listing.ListParams
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ListLoadRequest(
    param: ListParams,
    onResult: (ApiResult<AgreementLinks>) -> Unit
) : KeyedValue<ListParams, AgreementLinks>(nextId(), "105", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30546) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<AgreementLinks>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        // Errors of any code reach the callback; clearing it afterwards keeps a second outcome
        // from being delivered.
        onResult?.invoke(ApiResult(false, null, ErrorInfo(errorCode, subCode, errorMessage)))
        onResult = null
    }

    override fun onSuccess(result: AgreementLinks?) {
        onResult?.invoke(ApiResult(true, result, null))
        onResult = null
    }
}
