/*
 * Runs an order request as a KeyedValue, keyed by a generated id and passing "199" and 3 to the
 * base, and reports the outcome once through the callback as an ApiResult. A success is first sent
 * to analytics.
 */
package app.request2

import app.api.ApiService
import app.loader2.KeyedValue
import model.OrderResult
import app.result.ApiResult
import app.result.ErrorInfo
import param.OrderParam
import app.strings.AppBootstrap
import analytics.Analytics

internal class OrderRequest(
    param: OrderParam,
    onResult: (ApiResult<OrderResult?>) -> Unit
) : KeyedValue<OrderParam?, OrderResult?>(
    nextRequestId(), "199", 3, param
) {
    private var callback: ((ApiResult<OrderResult?>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String) {
        // Errors that handleFailure claims go to ApiService instead of the callback; both paths
        // clear the callback.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onValueChanged(result: OrderResult?) {
        result?.let { Analytics.tracker.instance().track(it) }
        callback?.invoke(ApiResult(true, result, null))
        callback = null
    }

    companion object {
        private var requestCounter = 0
        /**
         * The id is localized string 30608 followed by a counter shared by every OrderRequest
         * instance.
         */
        private fun nextRequestId() = AppBootstrap.getLocalizedString(30608) + requestCounter++
    }
}
