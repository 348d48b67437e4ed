/*
 * Runs an ItemsParams request that returns a list of PushMessage and forwards it to a callback.
 * Failures accepted by ApiService.handleFailure are reported through ApiService only; all others
 * reach the callback as a failed result.
 */
package app.network

import app.api.ApiService
import app.data.json.PushMessage
import items.ItemsParams
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ItemsRequest(
    param: ItemsParams,
    onResult: (ApiResult<List<PushMessage>>) -> Unit
) : KeyedValue<ItemsParams, List<PushMessage>>(nextId(), "106", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30551) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<List<PushMessage>>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (ApiService.handleFailure(errorCode, subCode, errorMessage)) {
            ApiService.reportFailure(errorCode, subCode, errorMessage)
        } else {
            onResult?.invoke(ApiResult(false, null, ErrorInfo(errorCode, subCode, errorMessage)))
        }
        onResult = null
    }

    /**
     * The list is passed on unchanged, so a null reply arrives as a success with null data rather
     * than as an empty list.
     */
    override fun onSuccess(result: List<PushMessage>?) {
        onResult?.invoke(ApiResult(true, result, null))
        onResult = null
    }
}
