package app.request3

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.remote.ListResponse
import app.result.ApiResult
import app.result.ErrorInfo
import app.sync.FlaggedPageRequest

/**
 * The comic browse-history page (request "123", served by the page sync task from the database or
 * the server). Its tag takes the next number of the gallery page's counter.
 */
class ComicRequest(
    param: FlaggedPageRequest,
    onResult: (ApiResult<ListResponse>) -> Unit
) : KeyedValue<FlaggedPageRequest, ListResponse>(DeltaRequest.nextTag(), "123", 3, param) {

    private var callback: ((ApiResult<ListResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onSuccess(value: ListResponse?) {
        value?.let { Analytics.getInstance().track(it.timestamp) }
        callback?.invoke(ApiResult(true, value, null))
        callback = null
    }
}
