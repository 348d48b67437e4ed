package app.items

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadReport.
 */
class ReportResult : StatusRecord()
