package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import model.SecondRequestParams
import model.SecondRequestResult
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

/**
 * Task for the second request.
 *
 * The result callback is invoked at most once and then released.
 */
class SecondRequest(
    param: SecondRequestParams,
    onResult: (ApiResult<SecondRequestResult>) -> Unit
) : KeyedValue<SecondRequestParams, SecondRequestResult>(
    next(),
    "168",
    3,
    param
) {

    /**
     * Held only until the first success or error, then dropped.
     */
    private var callback: ((ApiResult<SecondRequestResult>) -> Unit)? = onResult

    companion object {
        /**
         * Counts instances of this class alone; the other request classes have their own counters.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // The first id is the looked-up prefix plus "0", the next plus "1".
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30583) + id
        }
    }

    override fun onSuccess(result: SecondRequestResult?) {
        // Null results skip tracking, but the callback below still receives them.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // A retriable failure is handed to ApiService instead of the caller's callback.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Cleared on both branches, so a retried failure leaves the caller with no result from
        // this task.
        callback = null          // не держим ссылку, позволяем GC
    }
}
