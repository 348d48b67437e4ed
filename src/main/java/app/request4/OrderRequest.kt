/*
 * Turns a keyed lookup for an ItemRequestBase into one ApiResult of a Campaign, passing the value
 * or error straight to the caller with no side effects.
 */
package app.request4

import app.data.json.Campaign
import app.item.ItemRequestBase
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class OrderRequest(
    param: ItemRequestBase,
    onResult: (ApiResult<Campaign>) -> Unit,
) : KeyedValue<ItemRequestBase, Campaign>(
    nextRequestId(),
    "135",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        /**
         * Each class keeps its own counter, so the first id is the localized prefix followed by 0.
         */
        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30557) + id
        }
    }

    private var callback: ((ApiResult<Campaign>) -> Unit)? = onResult

    override fun reportError(
        errorCode: Int,
        errorSubCode: Int,
        errorMessage: String,
    ) {
        callback?.invoke(
            ApiResult(
                success = false,
                data = null,
                error = ErrorInfo(
                    errorCode,
                    errorSubCode,
                    errorMessage,
                ),
            )
        )
        // After the first outcome the callback is gone, so repeat reports are ignored.
        callback = null
    }

    /**
     * A null value still counts as success.
     */
    override fun onValueChanged(value: Campaign?) {
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
