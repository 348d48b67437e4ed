package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadUserInfo.
 */
class UserInfoResult : StatusRecord()
