/*
 * Wraps a TaskRequest in a KeyedValue and passes its TaskResponse to the caller as an ApiResult.
 * Unlike the timestamp-tracking requests, success hands the whole response to Analytics.
 */
package app.request3

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.task.TaskRequest
import app.task.TaskResponse

class GammaRequest(
    param: TaskRequest,
    onResult: (ApiResult<TaskResponse>) -> Unit
) : KeyedValue<TaskRequest, TaskResponse>(
    nextTag(),
    "144",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30559)}$id"
        }
    }

    var callback: ((ApiResult<TaskResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // Failures accepted by handleFailure go to reportFailure; the callback then stays silent
        // and is cleared, so the caller only sees failures that handleFailure declines.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(success = false, data = null, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: TaskResponse?) {
        // Tracking is skipped for a null response, yet the caller still receives success = true
        // with data = null.
        value?.let { Analytics.getInstance().track(it) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
