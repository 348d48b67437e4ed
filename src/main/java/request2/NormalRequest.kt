/*
 * Wraps a column query as a KeyedValue with a generated ID and delivers its outcome once through
 * onResult. An error that ApiService.handleFailure accepts is passed to reportFailure and skips
 * the callback. A successful non-null result is saved to Analytics before the callback runs.
 */
package request2

import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import analytics.Analytics
import params.NormalParam
import reply.NormalResult
import app.result.ApiResult
import app.result.ErrorInfo

class NormalRequest(
    param: NormalParam,
    onResult: (ApiResult<NormalResult>) -> Unit
) : KeyedValue<NormalParam, NormalResult>(
    nextId(), // 生成唯一 ID
    "195",
    3,
    param
) {

    /**
     * Nulled after the first outcome, so later reportError or onSuccess calls reach no callback.
     */
    private var onResult: ((ApiResult<NormalResult>) -> Unit)? = onResult
    override fun reportError(code: Int, msgCode: Int, msg: String) {
        if (ApiService.handleFailure(code, msgCode, msg)) {
            ApiService.reportFailure(code, msgCode, msg)
        } else {
            onResult?.invoke(ApiResult(false, null, ErrorInfo(code, msgCode, msg)))
        }
        onResult = null
    }

    override fun onSuccess(r: NormalResult?) {
        if (r != null) {
            Analytics.instance.save(r)
        }
        onResult?.invoke(ApiResult(true, r, null))
        onResult = null
    }

    companion object {
        private var counter = 0

        // 请求 ID：前缀加自增计数
        fun nextId(): String {
            // Each call takes the shared counter and increments it, giving the prefix plus 0, then
            // plus 1.
            val c = counter++
            return AppBootstrap.getLocalizedString(30604) + c
        }
    }
}
