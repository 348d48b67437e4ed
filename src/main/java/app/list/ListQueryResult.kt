package app.list

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadListQuery.
 */
class ListQueryResult : StatusRecord()
