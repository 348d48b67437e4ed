package app.search

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.sort.
 */
class SortResult : StatusRecord()
