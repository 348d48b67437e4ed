package app.user

import app.core.StatusRecord
import app.data.json.UserProfile

/**
 * The answer of RequestExecutor.loadAccount, RequestExecutor.performAction, RequestExecutor.searchAccount, RequestExecutor.searchUsers.
 */
class AccountResponseData : StatusRecord() {
    /** The account's profile. */
    var data: UserProfile? = null
}
