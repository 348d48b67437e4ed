package app.clip

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadClipQuery.
 */
class ClipQueryResult : StatusRecord()
