package app.request3

import app.api.ApiService
import app.data.json.Promo
import app.flag.PromoListRequest
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

/**
 * Wraps a PromoListRequest in a KeyedValue and hands its list of Promo objects to the caller as an
 * ApiResult. Failures accepted by ApiService.handleFailure are routed to reportFailure and never
 * reach the callback.
 */
class KappaRequest(
    param: PromoListRequest,
    onResult: (ApiResult<List<Promo>>) -> Unit
) : KeyedValue<PromoListRequest, List<Promo>>(
    nextTag(),
    "120",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30537)}$id"
        }
    }

    /**
     * Cleared after the first outcome, so later reportError or onSuccess calls reach no one and
     * the lambda is released.
     */
    var callback: ((ApiResult<List<Promo>>) -> Unit)? = onResult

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

    override fun onSuccess(value: List<Promo>?) {
        // A null list arrives as success = true with data = null, not as an empty list.
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
