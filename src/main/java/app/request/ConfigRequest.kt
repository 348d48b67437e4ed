/*
 * Sends a config request as a KeyedValue built from a generated id, "108", 3 and the caller's
 * param, and passes the outcome to a one-shot callback. If ApiService.handleFailure claims an
 * error, the error goes to ApiService.reportFailure and the callback never hears of it. Any other
 * error reaches the callback as a failed ApiResult. A non-null success is tracked by Analytics
 * before the callback runs.
 */
package app.request

import analytics.Analytics
import app.api.ApiService
import app.data.model.ConfigResponse
import app.loader2.KeyedValue
import app.param.ConfigParam
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ConfigRequest(
    param: ConfigParam,
    onResult: (ApiResult<ConfigResponse>) -> Unit
) : KeyedValue<ConfigParam, ConfigResponse>(
    nextId(),
    "108",
    3,
    param
) {

    private var onResult: ((ApiResult<ConfigResponse>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            onResult?.invoke(
                ApiResult(
                    success = false,
                    data = null,
                    error = ErrorInfo(code, subCode, message)
                )
            )
        }
        // The callback is cleared on both error branches, so any report that arrives later is
        // dropped.
        onResult = null
    }

    override fun onSuccess(response: ConfigResponse?) {
        response?.let {
            Analytics.instance.track(it)
        }
        onResult?.invoke(ApiResult(success = true, data = response, error = null))
        onResult = null
    }

    companion object {
        private var requestCounter = 0

        /**
         * The id is a localized prefix plus a counter kept per class, so the first three ids end
         * in 0, 1 and 2.
         */
        fun nextId(): String {
            val id = requestCounter
            requestCounter++
            return AppBootstrap.getLocalizedString(30522) + id
        }
    }
}
