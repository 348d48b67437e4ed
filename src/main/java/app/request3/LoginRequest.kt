/*
 * Sends an AccountQuery and expects a TokenRecord. The outcome goes to AccountRepository, as a
 * token or as ErrorInfo, and to the caller's callback. The callback is cleared after each
 * delivery, so later calls deliver nothing to the caller.
 */
package app.request3

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import app.result.ApiResult
import app.result.ErrorInfo
import auth.AccountQuery

class LoginRequest(
    request: AccountQuery,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<AccountQuery, TokenRecord>(
    nextRequestId(),
    "140",
    3,
    request
) {

    private var onResult: ((ApiResult<Boolean>) -> Unit)? = onResult

    /**
     * A null response skips the repository update but still reports success to the caller.
     */
    override fun onSuccess(response: TokenRecord?) {
        // 更新 AccountRepository 中的 TokenRecord
        response?.let {
            AccountRepository.getInstance().applyResult(true, it, null)
        }
        // 同时回调给调用方
        onResult?.invoke(ApiResult(true, true, null))
        onResult = null
    }

    override fun reportError(code: Int, title: Int, desc: String?) {
        AccountRepository.getInstance().applyResult(false, null, ErrorInfo(code, title, desc))
        onResult?.invoke(ApiResult(false, false, ErrorInfo(code, title, desc)))
        onResult = null
    }

    companion object {
        /**
         * The counter is shared by all LoginRequest instances and starts at 0. The first request
         * gets the prefix plus 0, the next gets the prefix plus 1.
         */
        private var requestCounter = 0

        // 生成递增的请求 ID
        fun nextRequestId(): String {
            val id = requestCounter
            requestCounter++
            return "${AppBootstrap.getLocalizedString(30539)}$id"
        }
    }
}
