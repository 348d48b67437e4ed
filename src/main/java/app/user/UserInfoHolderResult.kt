package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadUserInfoHolder.
 */
class UserInfoHolderResult : StatusRecord()
