package app.records

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadRecord.
 */
class RecordResult : StatusRecord()
