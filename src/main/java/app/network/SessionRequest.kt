/*
 * Runs a SessionParams request that returns a TokenRecord and syncs the outcome into the account
 * provider. On success it also updates InviteManager from the record's code and message, then
 * reports a Boolean to the caller. The pending flag lets only the first outcome through, so these
 * updates happen once per instance.
 */
package app.network

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.ad.id.InviteManager
import app.loader2.KeyedValue
import app.result.ApiResult
import app.result.ErrorInfo
import session.SessionParams
import app.strings.AppBootstrap

class SessionRequest(
    param: SessionParams,
    onResult: (ApiResult<Boolean>) -> Unit
) : KeyedValue<SessionParams, TokenRecord>(nextId(), "100", 3, param) {
    companion object {
        private var requestCounter = 0

        // Each request gets a prefixed id with a per-class running number.
        fun nextId(): String {
            return AppBootstrap.getLocalizedString(30548) + requestCounter++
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
        // extra comes from KeyedValue; when its tag is non-empty, the stored invite code is
        // cleared whatever the reply holds.
        val inviteTag = extra?.tag.orEmpty()
        if (inviteTag.isNotEmpty()) {
            InviteManager.instance.setInviteCode("")
        }
        if (result != null && result.code == -1) {
            InviteManager.instance.record("-1", "")
        } else {
            // A null record yields code 0 and records nothing. Code 1 with message m records ("0",
            // m), code 2 records ("2", m), and any other code records nothing.
            val code = result?.code ?: 0
            val message = result?.message.orEmpty()
            when (code) {
                1 -> InviteManager.instance.record("0", message)
                2 -> InviteManager.instance.record("2", message)
            }
        }
        // Success is reported as true even when the record was null or its code recorded nothing.
        onResult?.invoke(ApiResult(true, true, null))
        onResult = null
    }

}
