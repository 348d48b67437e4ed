/*
 * Sends StatusParams and handles the TokenRecord reply. The first outcome syncs the account
 * provider, a success also updates InviteManager from the record, and the caller gets true, or
 * false with an ErrorInfo. The pending check drops later outcomes on the same instance before any
 * side effect.
 */
package app.network

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.ad.id.InviteManager
import app.loader2.KeyedValue
import params.StatusParams
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class StatusRequest(
    requestEntity: StatusParams,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<StatusParams, TokenRecord>(nextId(), "138", 3, requestEntity) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30552) + requestCounter++
        }
    }

    // Set to 0 once a result has been delivered, so later callbacks are ignored.
    private var pending = 1
    private var onResult: ((ApiResult<Boolean>) -> Unit)? = onResult

    override fun reportError(errorCode: Int, subCode: Int, errorMessage: String?) {
        if (pending == 0) {
            return
        }
        pending = 0
        // The failure is synced with a null record before the caller is told, and the callback
        // gets false with the same codes.
        AccountRepository.appProvider.applyResultAndSync(false, null as TokenRecord?, ErrorInfo(errorCode, subCode, errorMessage))
        onResult?.invoke(ApiResult(false, false, ErrorInfo(errorCode, subCode, errorMessage)))
        onResult = null
    }

    override fun onSuccess(result: TokenRecord?) {
        if (pending == 0) {
            return
        }
        pending = 0
        if (result != null) {
            AccountRepository.appProvider.applyResultAndSync(true, result, null as ErrorInfo?)
        }
        val inviteTag = extra?.tag.orEmpty()
        if (inviteTag.isNotEmpty()) {
            InviteManager.instance.setInviteCode("")
        }
        // A record with code -1 records ("-1", "") and ignores its message; every other record, or
        // a null one, falls through to the code switch below.
        if (result != null && result.code == -1) {
            InviteManager.instance.record("-1", "")
        } else {
            val code = result?.code ?: 0
            val message = result?.message.orEmpty()
            // Code 1 maps to "0" and code 2 to "2", both with the message: for example, code 2
            // with message m records ("2", m). Codes such as 0 or 3 record nothing.
            when (code) {
                1 -> InviteManager.instance.record("0", message)
                2 -> InviteManager.instance.record("2", message)
            }
        }
        onResult?.invoke(ApiResult(true, true, null))
        onResult = null
    }
}
