package app.list

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadAccountKey.
 */
class AccountResponse : StatusRecord()
