package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadList.
 */
class ListResponse : StatusRecord()
