package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadOrderResult.
 */
class OrderResult : StatusRecord()
