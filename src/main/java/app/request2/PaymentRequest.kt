/*
 * Runs a payment request as a KeyedValue, keyed by a generated id and passing "200" and 3 to the
 * base, and turns its outcome into an ApiResult for a one-shot callback. A success is first sent
 * to analytics.
 */
package app.request2

import app.api.ApiService
import app.loader2.KeyedValue
import model.PaymentResult
import app.result.ApiResult
import app.result.ErrorInfo
import param.PaymentParam
import app.strings.AppBootstrap
import analytics.Analytics

internal class PaymentRequest(
    param: PaymentParam,
    onResult: (ApiResult<PaymentResult?>) -> Unit
) : KeyedValue<PaymentParam?, PaymentResult?>(
    nextRequestId(), "200", 3, param
) {
    private var callback: ((ApiResult<PaymentResult?>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String) {
        // If handleFailure returns true, the error is reported through ApiService and the caller
        // gets no result at all, though the callback is still cleared.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onValueChanged(result: PaymentResult?) {
        result?.let { Analytics.tracker.instance().track(it) }
        callback?.invoke(ApiResult(true, result, null))
        callback = null
    }

    companion object {
        private var requestCounter = 0
        /**
         * The id is localized string 30609 plus a counter shared by every PaymentRequest, starting
         * at 0.
         */
        private fun nextRequestId() = AppBootstrap.getLocalizedString(30609) + requestCounter++
    }
}
