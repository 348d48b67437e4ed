/*
 * Turns a keyed lookup for an AccountKey into one ApiResult for the caller. A received value is
 * recorded with analytics and its account is applied to the repository provider before success is
 * reported. Errors become a failed result that carries their codes.
 */
package app.request4

import analytics.Analytics
import app.account.AccountRepository
import app.fetch.AccountResult
import app.list.AccountKey
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class CartRequest(
    param: AccountKey,
    onResult: (ApiResult<AccountResult>) -> Unit,
) : KeyedValue<AccountKey, AccountResult>(
    nextRequestId(),
    "147",
    3,
    param,
) {

    companion object {
        private var nextId = 0

        /**
         * Appends a counter shared by every CartRequest to the localized prefix, so ids run
         * prefix+0, prefix+1 and so on.
         */
        fun nextRequestId(): String {
            val id = nextId
            nextId += 1
            return AppBootstrap.getLocalizedString(30560) + id
        }
    }

    private var callback: ((ApiResult<AccountResult>) -> Unit)? = onResult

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
        // Clearing it means any later outcome reaches no one.
        callback = null
    }

    /**
     * A null value skips both side effects yet still reports success with null data.
     */
    override fun onValueChanged(value: AccountResult?) {
        value?.let { Analytics.tracker.record(it) }
        value?.let { AccountRepository.appProvider.applyResult(true, it.account, null) }
        callback?.invoke(ApiResult(success = true, data = value, error = null))
        callback = null
    }
}
