/*
 * Runs a DetailParams request and hands the Detail reply to a callback after sending it to
 * Analytics. Errors go through ApiService.handleFailure: the ones it accepts are reported there
 * and the callback is skipped, and the others become a failed result with null data.
 */
package app.network

import analytics.Analytics
import app.api.ApiService
import detail.Detail
import detail.DetailParams
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class DetailRequest(
    param: DetailParams,
    onResult: (ApiResult<Detail>) -> Unit
) : KeyedValue<DetailParams, Detail>(nextId(), "107", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30553) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<Detail>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (ApiService.handleFailure(errorCode, subCode, errorMessage)) {
            ApiService.reportFailure(errorCode, subCode, errorMessage)
        } else {
            onResult?.invoke(ApiResult(false, null, ErrorInfo(errorCode, subCode, errorMessage)))
        }
        onResult = null
    }

    /**
     * The result type is non-null here, so it is tracked every time before the callback sees it.
     */
    override fun onSuccess(result: Detail) {
        Analytics.instance.track(result)
        onResult?.invoke(ApiResult(true, result, null))
        onResult = null
    }
}
