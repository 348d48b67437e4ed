/*
 * Turns a keyed lookup for a FlaggedRequest into one ApiResult of a Campaign for the caller.
 * Values and errors are forwarded unchanged, with no other side effects.
 */
package app.request4

import app.data.json.Campaign
import app.fetch.FlaggedRequest
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ReceiptRequest(
    param: FlaggedRequest,
    onResult: (ApiResult<Campaign>) -> Unit,
) : KeyedValue<FlaggedRequest, Campaign>(
    nextRequestId(),
    "134",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        /**
         * Reads and then increments the class counter, giving ids prefix+0, prefix+1 and so on.
         */
        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30556) + id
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
        callback = null
    }

    /**
     * Success is reported even for a null value, and dropping the callback afterwards limits
     * delivery to once.
     */
    override fun onValueChanged(value: Campaign?) {
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
