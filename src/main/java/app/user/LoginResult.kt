package app.user

import app.core.StatusRecord
import app.data.json.TokenRecord

/**
 * The answer of RequestExecutor.executeWithRetry: the account record with its token.
 */
class LoginResult : StatusRecord() {
    var info: TokenRecord? = null
}
