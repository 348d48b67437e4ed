package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import entity.OrderResult
import entity.SixthRequestParams
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

/**
 * Task for the sixth request.
 *
 * The result callback is invoked at most once and then released.
 */
class SixthRequest(
    param: SixthRequestParams,
    onResult: (ApiResult<OrderResult>) -> Unit
) : KeyedValue<SixthRequestParams, OrderResult>(
    next(),
    "170",
    3,
    param
) {

    /**
     * After the first success or error this is null, and any further outcome is ignored.
     */
    private var callback: ((ApiResult<OrderResult>) -> Unit)? = onResult

    companion object {
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // Ids end in 0, 1, 2 because the value is read before the increment.
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30587) + id
        }
    }

    override fun onSuccess(result: OrderResult?) {
        // Null results reach the callback but are not tracked.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // If a retry is advised, ApiService gets the failure and the callback is not called.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Released on both branches; a second report finds nothing to call.
        callback = null          // не держим ссылку, позволяем GC
    }
}
