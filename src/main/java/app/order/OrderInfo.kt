package app.order

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadOrderInfo.
 */
class OrderInfo : StatusRecord()
