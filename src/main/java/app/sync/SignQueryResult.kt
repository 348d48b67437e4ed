package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSignQuery.
 */
class SignQueryResult : StatusRecord()
