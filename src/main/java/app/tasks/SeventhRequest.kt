package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics
import watch.SeventhRequestParams
import app.video.WatchProgressData

/**
 * Task for the seventh request.
 *
 * The result callback is invoked at most once and then released.
 */
class SeventhRequest(
    param: SeventhRequestParams,
    onResult: (ApiResult<WatchProgressData>) -> Unit
) : KeyedValue<SeventhRequestParams, WatchProgressData>(
    next(),
    "180",
    3,
    param
) {

    /**
     * Holds the caller's callback only until the first outcome arrives.
     */
    private var callback: ((ApiResult<WatchProgressData>) -> Unit)? = onResult

    companion object {
        /**
         * A counter for this class only, separate from the other request tasks.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // Read first and then bumped, so the first id has the suffix 0.
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30589) + id
        }
    }

    override fun onSuccess(result: WatchProgressData?) {
        // Tracking is skipped for a null result, which is still passed on as a success.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // Retriable failures go to ApiService, and the caller's callback is not invoked.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Cleared on either branch, so any report after the first does nothing.
        callback = null          // не держим ссылку, позволяем GC
    }
}
