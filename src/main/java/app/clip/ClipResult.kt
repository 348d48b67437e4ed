package app.clip

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadClip.
 */
class ClipResult : StatusRecord()
