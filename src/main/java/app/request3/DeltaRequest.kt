/*
 * Wraps a FlaggedPageRequest in a KeyedValue and hands its ListResponse to the caller as an
 * ApiResult. Failures are offered to ApiService.handleFailure first, and the caller gets a failed
 * result only when that returns false.
 */
package app.request3

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.remote.ListResponse
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.sync.FlaggedPageRequest

class DeltaRequest(
    param: FlaggedPageRequest,
    onResult: (ApiResult<ListResponse>) -> Unit
) : KeyedValue<FlaggedPageRequest, ListResponse>(
    nextTag(),
    "125",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30528)}$id"
        }
    }

    var callback: ((ApiResult<ListResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // If handleFailure returns true, reportFailure runs and the callback is skipped but still
        // cleared, so the caller gets no result for this request.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(success = false, data = null, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: ListResponse?) {
        // Only a non-null response has its timestamp tracked; a null one still reaches the caller
        // as success = true with data = null.
        value?.let { Analytics.getInstance().track(it.timestamp) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
