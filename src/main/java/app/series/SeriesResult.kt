package app.series

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSeries.
 */
class SeriesResult : StatusRecord()
