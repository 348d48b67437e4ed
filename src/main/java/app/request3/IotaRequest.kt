/*
 * Wraps a FlagRequest in a KeyedValue and reports a Boolean ApiResult whose data is never null:
 * failures and empty successes both carry false.
 */
package app.request3

import app.api.ApiService
import app.flag.FlagRequest
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class IotaRequest(
    param: FlagRequest,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<FlagRequest, Boolean>(
    nextTag(),
    "119",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30536)}$id"
        }
    }

    var callback: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // When handleFailure returns true the failure goes to reportFailure only, and the callback
        // is cleared without being called.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            // The data field is false rather than null here, so callers can read it without a null
            // check.
            callback?.invoke(
                ApiResult(success = false, data = false, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: Boolean?) {
        // A null value falls through the elvis to data = false, so onSuccess(null) reports success
        // = true with data = false, while onSuccess(true) gives data = true.
        val result = value?.let {
            ApiResult(success = true, data = it, error = null)
        } ?: ApiResult(success = true, data = false, error = null)
        callback?.invoke(result)
        callback = null
    }
}
