/*
 * Runs one request as a KeyedValue task and delivers its outcome once through a callback. On
 * success, a non-null result is recorded in analytics before a successful ApiResult is passed on.
 * On error, ApiService may take over the failure. Both paths clear the callback afterwards.
 */
package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import model.FirstRequestResult
import model.RequestPayload
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

class FirstRequest(
    param: RequestPayload,
    onResult: (ApiResult<FirstRequestResult>) -> Unit
) : KeyedValue<RequestPayload, FirstRequestResult>(
    next(), "174", 3, param
) {

    // временный обработчик; после использования — GC
    private var callback: ((ApiResult<FirstRequestResult>) -> Unit)? = onResult

    companion object {
        /**
         * Shared by every FirstRequest and not synchronized, so the first id ends in 0 and the
         * next in 1.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30582) + id
        }
    }

    override fun onSuccess(result: FirstRequestResult?) {
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // When handleFailure returns true, the failure goes to reportFailure and the callback is
        // never invoked.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        callback = null          // не держим ссылку, позволяем GC
    }
}
