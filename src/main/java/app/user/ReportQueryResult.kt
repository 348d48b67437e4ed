package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadReportQuery.
 */
class ReportQueryResult : StatusRecord()
