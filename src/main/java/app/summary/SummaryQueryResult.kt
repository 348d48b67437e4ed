package app.summary

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSummaryQuery.
 */
class SummaryQueryResult : StatusRecord()
