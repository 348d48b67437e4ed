package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadPageResult.
 */
class PageResult : StatusRecord()
