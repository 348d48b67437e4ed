package app.tag

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSummaryStats.
 */
class SummaryStatsResult : StatusRecord()
