package app.records

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadRecordDetail.
 */
class Detail : StatusRecord()
