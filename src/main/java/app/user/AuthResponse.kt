package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.authenticate.
 */
class AuthResponse : StatusRecord()
