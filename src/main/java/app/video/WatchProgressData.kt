package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadWatchProgress.
 */
class WatchProgressData : StatusRecord()
