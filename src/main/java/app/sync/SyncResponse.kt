package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.sync.
 */
class SyncResponse : StatusRecord()
