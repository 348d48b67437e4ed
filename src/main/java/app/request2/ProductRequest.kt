/*
 * Runs a product request as a KeyedValue, keyed by a generated id and passing "198" and 3 to the
 * base, and reports the outcome once through the callback as an ApiResult. A non-null success is
 * first sent to analytics.
 */
package app.request2

import app.api.ApiService
import app.loader2.KeyedValue
import model.ProductResult
import app.result.ApiResult
import app.result.ErrorInfo
import param.ProductParam
import app.strings.AppBootstrap
import analytics.Analytics

internal class ProductRequest(
    param: ProductParam,
    onResult: (ApiResult<ProductResult?>) -> Unit
) : KeyedValue<ProductParam?, ProductResult?>(
    nextRequestId(), "198", 3, param
) {
    private var callback: ((ApiResult<ProductResult?>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String) {
        // When handleFailure accepts the error, only ApiService reports it and the callback is
        // discarded unused.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onValueChanged(result: ProductResult?) {
        result?.let { Analytics.tracker.instance().track(it) }
        callback?.invoke(ApiResult(true, result, null))
        callback = null
    }

    companion object {
        private var requestCounter = 0
        /**
         * The id is localized string 30607 followed by a counter shared by every ProductRequest,
         * e.g. suffix 0, then 1.
         */
        private fun nextRequestId() = AppBootstrap.getLocalizedString(30607) + requestCounter++
    }
}
