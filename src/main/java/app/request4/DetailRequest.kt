/*
 * Turns a keyed lookup for PageParams into one ApiResult of a TokenRecord for the caller. A
 * received record is applied to the repository provider before success is reported. Errors become
 * a failed result that holds their codes.
 */
package app.request4

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.loader2.KeyedValue
import app.params.PageParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class DetailRequest(
    param: PageParams,
    onResult: (ApiResult<TokenRecord>) -> Unit,
) : KeyedValue<PageParams, TokenRecord>(
    nextRequestId(),
    "146",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        /**
         * The counter belongs to this class, so its ids start at prefix+0 whatever the other
         * request types have issued.
         */
        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30561) + id
        }
    }

    private var callback: ((ApiResult<TokenRecord>) -> Unit)? = onResult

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
        // Nulling the callback makes each request answer its caller at most once.
        callback = null
    }

    override fun onValueChanged(value: TokenRecord?) {
        value?.let { AccountRepository.appProvider.applyResult(true, it, null) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
