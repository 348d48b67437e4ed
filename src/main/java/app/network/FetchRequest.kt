/*
 * Runs a FetchParams request that returns a ModelRecord and passes it to a callback. No failure
 * routing through ApiService happens here: every error goes straight to the callback as a failed
 * result.
 */
package app.network

import analytics.Analytics
import fetch.FetchParams
import app.loader2.KeyedValue
import app.model.ModelRecord
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class FetchRequest(
    param: FetchParams,
    onResult: (ApiResult<ModelRecord>) -> Unit
) : KeyedValue<FetchParams, ModelRecord>(nextId(), "137", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30550) + requestCounter++
        }
    }

    private var onResult: ((ApiResult<ModelRecord>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        onResult?.invoke(ApiResult(false, null, ErrorInfo(errorCode, subCode, errorMessage)))
        onResult = null
    }

    override fun onSuccess(result: ModelRecord?) {
        // A null reply is still delivered as a success with null data; only a present record has
        // its info tracked.
        if (result != null) {
            Analytics.instance.track(result.info)
        }
        onResult?.invoke(ApiResult(true, result, null))
        onResult = null
    }
}
