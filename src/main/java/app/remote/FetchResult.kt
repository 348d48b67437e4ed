package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.fetch.
 */
class FetchResult : StatusRecord()
