/*
 * Turns a keyed lookup for OrderParams into one ApiResult of an OrderInfo for the caller. A
 * received value is recorded with analytics before success is reported. Errors are first offered
 * to ApiService, and only the ones it declines reach the caller as a failed result.
 */
package app.request4

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.order.OrderInfo
import app.order.OrderParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class LoginRequest(
    param: OrderParams,
    onResult: (ApiResult<OrderInfo>) -> Unit,
) : KeyedValue<OrderParams, OrderInfo>(
    nextRequestId(),
    "173",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30588) + id
        }
    }

    private var callback: ((ApiResult<OrderInfo>) -> Unit)? = onResult

    override fun reportError(
        errorCode: Int,
        errorSubCode: Int,
        errorMessage: String,
    ) {
        // When handleFailure returns true, the failure is reported through ApiService and the
        // caller's callback is never invoked for this request.
        if (ApiService.handleFailure(errorCode, errorSubCode, errorMessage)) {
            ApiService.reportFailure(errorCode, errorSubCode, errorMessage)
        } else {
            callback?.invoke(
                ApiResult(
                    success = false,
                    data = null,
                    error = ErrorInfo(
                        errorCode,
                        errorSubCode,
                        errorMessage,
                    ),
                )
            )
        }
        // Cleared on both branches, so a later value cannot reach the caller either.
        callback = null
    }

    override fun onValueChanged(value: OrderInfo?) {
        value?.let { Analytics.tracker.record(it) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
