package app.tasks

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import entity.ThirdRequestResult
import params.ThirdRequestParams
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

/**
 * Task for the third request.
 *
 * The result callback is invoked at most once and then released.
 */
class ThirdRequest(
    param: ThirdRequestParams,
    onResult: (ApiResult<ThirdRequestResult>) -> Unit
) : KeyedValue<ThirdRequestParams, ThirdRequestResult>(
    next(),
    "169",
    3,
    param
) {

    /**
     * Set to null after the first outcome, which makes every later outcome a no-op.
     */
    private var callback: ((ApiResult<ThirdRequestResult>) -> Unit)? = onResult

    companion object {
        private var sequence = 0

        // Id is a looked-up prefix followed by a running counter.
        fun next(): String {
            // Taken before the increment, so the first task's id ends in 0.
            val id = sequence
            sequence++
            return AppBootstrap.getLocalizedString(30584) + id
        }
    }

    override fun onSuccess(result: ThirdRequestResult?) {
        // Tracking needs a result, so a null success is passed on untracked.
        result?.let {
            val analytics = Analytics.getInstance()
            analytics.record(it)
        }
        callback?.invoke(ApiResult(true, result, null))
        callback = null          // не держим ссылку, позволяем GC
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // When a retry is advised, the error goes to ApiService and the callback is skipped.
        if (ApiService.handleFailure(code, subCode, message)) {
               ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(false, null, ErrorInfo(code, subCode, message))
            )
        }
        // Runs on both branches, so the callback is dropped even when it was never called.
        callback = null          // не держим ссылку, позволяем GC
    }
}
