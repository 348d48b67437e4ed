/*
 * Wraps a ShelfParam in a KeyedValue and passes the resulting FavorInfo to the caller as an
 * ApiResult, with no tracking or repository update on success.
 */
package app.request3

import app.api.ApiService
import app.loader2.KeyedValue
import model.FavorInfo
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.user.ShelfParam

class ThetaRequest(
    param: ShelfParam,
    onResult: (ApiResult<FavorInfo>) -> Unit
) : KeyedValue<ShelfParam, FavorInfo>(
    nextTag(),
    "103",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30535)}$id"
        }
    }

    var callback: ((ApiResult<FavorInfo>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        // Failures accepted by handleFailure are sent to reportFailure instead of the callback,
        // which is cleared anyway and so never fires for this request.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(
                ApiResult(success = false, data = null, error = ErrorInfo(code, subCode, message))
            )
        }
        callback = null
    }

    override fun onSuccess(value: FavorInfo?) {
        // A null FavorInfo is passed on as success = true with data = null.
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
