package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadAccount, RequestExecutor.performAction, RequestExecutor.searchAccount, RequestExecutor.searchUsers.
 */
class AccountResponseData : StatusRecord()
