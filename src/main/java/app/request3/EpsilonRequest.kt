/*
 * Wraps a FlaggedShelfRequest in a KeyedValue and hands its ConfigResponse to the caller as an
 * ApiResult. Errors are first offered to ApiService.handleFailure, and the caller sees a failed
 * result only when that returns false.
 */
package app.request3

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.remote.ConfigResponse
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.sync.FlaggedShelfRequest

class EpsilonRequest(
    param: FlaggedShelfRequest,
    onResult: (ApiResult<ConfigResponse>) -> Unit
) : KeyedValue<FlaggedShelfRequest, ConfigResponse>(
    nextTag(),
    "130",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30529)}$id"
        }
    }

    var callback: ((ApiResult<ConfigResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // A true return sends the failure to reportFailure instead of the callback, which is then
        // cleared, so the caller is never told.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(success = false, data = null, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: ConfigResponse?) {
        // The timestamp is tracked only for a non-null response, while a null response still
        // yields success = true with data = null.
        value?.let { Analytics.getInstance().track(it.timestamp) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
