package app.summary

import app.core.model.SummaryResponse

/**
 * The answer of RequestExecutor.loadSummary.
 */
class SummaryResult : SummaryResponse()
