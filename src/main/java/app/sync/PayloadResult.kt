package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadPayload.
 */
class PayloadResult : StatusRecord()
