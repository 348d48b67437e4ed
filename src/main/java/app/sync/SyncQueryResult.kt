package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSyncQuery.
 */
class SyncQueryResult : StatusRecord()
