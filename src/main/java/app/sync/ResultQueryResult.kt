package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadResultQuery.
 */
class ResultQueryResult : StatusRecord()
