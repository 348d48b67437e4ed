package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import entity.FifthRequestParams
import entity.FifthRequestResult
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

/**
 * Task for the fifth request.
 *
 * The result callback is invoked at most once and then released.
 */
class FifthRequest(
    param: FifthRequestParams,
    onResult: (ApiResult<FifthRequestResult>) -> Unit
) : KeyedValue<FifthRequestParams, FifthRequestResult>(
    next(),
    "172",
    3,
    param
) {

    /**
     * Cleared after its first use, so at most one outcome ever reaches the caller.
     */
    private var callback: ((ApiResult<FifthRequestResult>) -> Unit)? = onResult

    companion object {
        /**
         * A separate counter per class, so ids here count from 0 on their own.
         */
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // Captured before the increment: the first id is the prefix followed by "0".
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30586) + id
        }
    }

    override fun onSuccess(result: FifthRequestResult?) {
        // Tracking happens only when a result exists; the callback fires either way.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // A failure worth retrying is sent to ApiService and not to the caller.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Cleared even when the callback was skipped, so no later outcome reaches it.
        callback = null          // не держим ссылку, позволяем GC
    }
}
