package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadAccountSummary.
 */
class AccountSummaryResult : StatusRecord()
