package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadApiQuery.
 */
class ApiQueryResult : StatusRecord()
