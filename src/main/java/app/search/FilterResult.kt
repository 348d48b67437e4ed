package app.search

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.filter.
 */
class FilterResult : StatusRecord()
