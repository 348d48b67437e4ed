/*
 * Wraps a PageRequest in a KeyedValue and passes its PageResult to the caller as an ApiResult,
 * with no tracking on success. Errors the ApiService accepts via handleFailure go to reportFailure
 * and never reach the caller.
 */
package app.request3

import app.api.ApiService
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.user.PageRequest
import app.user.PageResult

class EtaRequest(
    param: PageRequest,
    onResult: (ApiResult<PageResult>) -> Unit
) : KeyedValue<PageRequest, PageResult>(
    nextTag(),
    "188",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30597)}$id"
        }
    }

    /**
     * Set to null after the first outcome, so any later reportError or onSuccess call invokes
     * nothing.
     */
    var callback: ((ApiResult<PageResult>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(success = false, data = null, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: PageResult?) {
        // A null PageResult is still delivered as success = true with data = null.
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
