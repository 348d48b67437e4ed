package app.video

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadStats.
 */
class StatsResult : StatusRecord()
