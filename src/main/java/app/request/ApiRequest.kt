package app.request

import app.api.ApiService
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * The request behind an ApiService call: carries the body under its request name and hands the
 * caller one ApiResult. A failure that ApiService's failure gate takes over reaches the caller not.
 */
open class ApiRequest<P, R>(
    name: String,
    params: P,
    onResult: (ApiResult<R>) -> Unit
) : KeyedValue<P, R>(name + "-" + counter.getAndIncrement(), name, 3, params) {
    companion object {
        private val counter = AtomicInteger()
    }

    var callback: ((ApiResult<R>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onSuccess(value: R?) {
        callback?.invoke(ApiResult(true, value, null))
        callback = null
    }
}
