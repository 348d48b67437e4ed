package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadPageQuery.
 */
class PageQueryResult : StatusRecord()
