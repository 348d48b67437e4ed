package app.search

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.search.
 */
class SearchResult : StatusRecord()
