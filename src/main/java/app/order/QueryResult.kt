package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadQueryResult.
 */
class QueryResult : StatusRecord()
