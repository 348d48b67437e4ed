package app.items

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadStatus.
 */
class StatusResult : StatusRecord()
