package app.summary

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSummary.
 */
class SummaryResult : StatusRecord()
