package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import entity.FourthRequestParams
import entity.QueryResult
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

/**
 * Task for the fourth request.
 *
 * The result callback is invoked at most once and then released.
 */
class FourthRequest(
    param: FourthRequestParams,
    onResult: (ApiResult<QueryResult>) -> Unit
) : KeyedValue<FourthRequestParams, QueryResult>(
    next(),
    "171",
    3,
    param
) {

    /**
     * Non-null only until the first success or error reaches this task.
     */
    private var callback: ((ApiResult<QueryResult>) -> Unit)? = onResult

    companion object {
        /**
         * Private to this class, so its ids count up apart from the other tasks.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // Reading before incrementing gives a suffix of 0 for the first task.
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30585) + id
        }
    }

    override fun onSuccess(result: QueryResult?) {
        // A null result is not tracked, but it is still delivered as a success.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // Retriable failures are reported to ApiService; the caller hears nothing.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Dropped whichever branch ran, so later calls cannot reach the callback.
        callback = null          // не держим ссылку, позволяем GC
    }
}
