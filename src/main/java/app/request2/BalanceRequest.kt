/*
 * Runs a balance query as a KeyedValue, keyed by a generated id and passing "197" and 3 to the
 * base, and turns its outcome into an ApiResult for a one-shot callback. A success is first sent
 * to analytics.
 */
package app.request2

import app.api.ApiService
import app.loader2.KeyedValue
import model.BalanceResult
import app.result.ApiResult
import app.result.ErrorInfo
import param.BalanceParam
import app.strings.AppBootstrap
import analytics.Analytics

internal class BalanceRequest(
    param: BalanceParam,
    onResult: (ApiResult<BalanceResult?>) -> Unit
) : KeyedValue<BalanceParam?, BalanceResult?>(
    nextRequestId(), "197", 3, param
) {
    private var callback: ((ApiResult<BalanceResult?>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String) {
        // When handleFailure returns true, the error goes to ApiService only, and the caller's
        // callback is dropped without being invoked.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onValueChanged(result: BalanceResult?) {
        result?.let { Analytics.tracker.instance().track(it) }
        callback?.invoke(ApiResult(true, result, null))
        callback = null
    }

    companion object {
        private var requestCounter = 0
        /**
         * The id is localized string 30606 followed by a counter shared by every BalanceRequest,
         * giving suffix 0, then 1, and so on.
         */
        private fun nextRequestId() = AppBootstrap.getLocalizedString(30606) + requestCounter++
    }
}
