package com.kl.services_wallet.utils.orderchecker

/**
 * Identifies one checked purchase among OrderChecker's pending checks: its order id and type.
 */
data class OrderKey(val orderId: String?, val productType: String?)
