package app.request3

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.remote.ConfigResponse
import app.result.ApiResult
import app.result.ErrorInfo
import app.sync.FlaggedShelfRequest

/**
 * The comic favourites page (request "128", served by the favourites sync task from the database
 * or the server). Its tag takes the next number of the gallery favourites' counter.
 */
class ComicFavorSource(
    param: FlaggedShelfRequest,
    onResult: (ApiResult<ConfigResponse>) -> Unit
) : KeyedValue<FlaggedShelfRequest, ConfigResponse>(EpsilonRequest.nextTag(), "128", 3, param) {

    private var callback: ((ApiResult<ConfigResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            callback?.invoke(ApiResult(false, null, ErrorInfo(code, subCode, message)))
        }
        callback = null
    }

    override fun onSuccess(value: ConfigResponse?) {
        value?.let { Analytics.getInstance().track(it.timestamp) }
        callback?.invoke(ApiResult(true, value, null))
        callback = null
    }
}
