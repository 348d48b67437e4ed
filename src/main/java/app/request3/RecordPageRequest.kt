package app.request3

import analytics.Analytics
import app.api.ApiService
import app.core.StatusRecord
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo

/**
 * A records page (browse history or favourites) that hands its one answer to [onResult]: a
 * retryable failure goes to ApiService instead, and a second report is dropped.
 */
abstract class RecordPageRequest<P, R : StatusRecord>(
    key: String,
    tag: String,
    param: P,
    onResult: (ApiResult<R>) -> Unit
) : KeyedValue<P, R>(key, tag, 3, param) {

    private var callback: ((ApiResult<R>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onSuccess(value: R?) {
        value?.let { Analytics.getInstance().track(it.timestamp) }
        callback?.invoke(ApiResult(true, value, null))
        callback = null
    }
}
