package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics
import watch.EighthRequestParams
import watch.EighthRequestResult

/**
 * Task for the eighth request.
 *
 * The result callback is invoked at most once and then released.
 */
class EighthRequest(
    param: EighthRequestParams,
    onResult: (ApiResult<EighthRequestResult>) -> Unit
) : KeyedValue<EighthRequestParams, EighthRequestResult>(
    next(),
    "179",
    3,
    param
) {

    /**
     * Kept until the first success or error, then released so later calls do nothing.
     */
    private var callback: ((ApiResult<EighthRequestResult>) -> Unit)? = onResult

    companion object {
        /**
         * This class keeps its own counter, unrelated to the other request classes.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // The pre-increment value forms the suffix, so the first id ends in "0".
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30590) + id
        }
    }

    override fun onSuccess(result: EighthRequestResult?) {
        // Only a non-null result is tracked; a null one still reaches the callback.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // A failure that should be retried is reported to ApiService in place of the callback.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Cleared in both cases, so a retried failure never reaches the caller from this task.
        callback = null          // не держим ссылку, позволяем GC
    }
}
