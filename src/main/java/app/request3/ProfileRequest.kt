/*
 * Sends a FlaggedPageRequest expecting a ListResponse. A success is tracked through Analytics and
 * then handed to the caller. An error goes either to ApiService's shared failure handling or to
 * the caller. The callback is cleared after either path.
 */
package app.request3

import app.api.ApiService
import app.loader2.KeyedValue
import app.remote.ListResponse
import app.strings.AppBootstrap
import app.sync.FlaggedPageRequest
import app.result.ApiResult
import app.result.ErrorInfo
import analytics.Analytics

class ProfileRequest(
    request: FlaggedPageRequest,
    onResult: (ApiResult<ListResponse>) -> Unit
) : KeyedValue<FlaggedPageRequest, ListResponse>(
    nextRequestId(),
    "124",
    3,
    request
) {

    private var onResult: ((ApiResult<ListResponse>) -> Unit)? = onResult

    /**
     * A null response is still delivered as a success, with null data and no tracking.
     */
    override fun onSuccess(response: ListResponse?) {
        // 触发埋点
        response?.let {
            Analytics.getInstance().track(it)
        }
        // 回调结果
        onResult?.invoke(ApiResult(true, response, null))
        onResult = null
    }

    override fun reportError(code: Int, title: Int, desc: String?) {
        // When handleFailure returns true, the failure goes only to ApiService.reportFailure and
        // the caller's callback is never invoked.
        if (ApiService.handleFailure(code, title, desc)) {
            // 交给 ApiService 统一处理
            ApiService.reportFailure(code, title, desc)
        } else {
            // 直接回调失败
            onResult?.invoke(ApiResult(false, null, ErrorInfo(code, title, desc)))
        }
        onResult = null
    }

    companion object {
        /**
         * Each request class keeps its own counter, so IDs are numbered from 0 within
         * ProfileRequest alone.
         */
        private var requestCounter = 0

        // 生成递增的请求 ID
        fun nextRequestId(): String {
            val id = requestCounter
            requestCounter++
            return "${AppBootstrap.getLocalizedString(30540)}$id"
        }
    }
}
