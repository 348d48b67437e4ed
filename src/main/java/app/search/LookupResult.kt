package app.search

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.lookup.
 */
class LookupResult : StatusRecord()
