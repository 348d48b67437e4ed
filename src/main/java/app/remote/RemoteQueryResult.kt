package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadRemoteQuery.
 */
class RemoteQueryResult : StatusRecord()
