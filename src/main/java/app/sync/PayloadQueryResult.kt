package app.sync

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadPayloadQuery.
 */
class PayloadQueryResult : StatusRecord()
