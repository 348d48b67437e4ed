package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadOrder.
 */
class OrderData : StatusRecord()
