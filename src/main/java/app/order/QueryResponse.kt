package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadQueryResponse.
 */
class QueryResponse : StatusRecord()
