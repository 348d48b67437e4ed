package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadWatchProgress and of SeventhRequest ("180").
 */
class WatchProgressData : StatusRecord()
