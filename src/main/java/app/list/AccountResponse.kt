package app.list

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadAccountKey.
 * Also the base of fetch.AccountResult, which adds the resolved account.
 */
open class AccountResponse() : StatusRecord() {
    /** The account's user id and its VIP state (0: none). */
    var userId: String? = null
    var vipState: Int = 0

    /** A copy of the response, outcome included. */
    constructor(other: AccountResponse) : this() {
        enabled = other.enabled
        status = other.status
        retryCount = other.retryCount
        timestamp = other.timestamp
        userId = other.userId
        vipState = other.vipState
    }
}
