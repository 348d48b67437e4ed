/*
 * Turns a keyed lookup for ListParams into one ApiResult holding a list of Menu entries. It has no
 * side effects beyond calling back, and errors become a failed result with their codes.
 */
package app.request4

import app.data.json.Menu
import app.loader2.KeyedValue
import app.params.ListParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class ListRequest(
    param: ListParams,
    onResult: (ApiResult<List<Menu>>) -> Unit,
) : KeyedValue<ListParams, List<Menu>>(
    nextRequestId(),
    "121",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        /**
         * Ids combine the localized prefix with this class's own counter, starting at 0.
         */
        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30532) + id
        }
    }

    private var callback: ((ApiResult<List<Menu>>) -> Unit)? = onResult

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
     * A null list is still reported as success, with data left null, and the callback is then
     * dropped.
     */
    override fun onValueChanged(value: List<Menu>?) {
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
