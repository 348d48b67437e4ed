/*
 * Wraps a FlaggedListRequest in a KeyedValue and hands its list of ContentItem objects to the
 * caller as an ApiResult. Errors are offered to ApiService.handleFailure first, and only the ones
 * it declines reach the caller.
 */
package app.request3

import app.api.ApiService
import app.data.json.ContentItem
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap
import app.sync.FlaggedListRequest

class ZetaRequest(
    param: FlaggedListRequest,
    onResult: (ApiResult<List<ContentItem>>) -> Unit
) : KeyedValue<FlaggedListRequest, List<ContentItem>>(
    nextTag(),
    "122",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30533)}$id"
        }
    }

    /**
     * Nulled after the first outcome, so only one of reportError or onSuccess can ever invoke it.
     */
    var callback: ((ApiResult<List<ContentItem>>) -> Unit)? = onResult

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

    override fun onSuccess(value: List<ContentItem>?) {
        // A null list is forwarded as success = true with data = null, not replaced by an empty
        // list.
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
