package app.record

import android.content.Context

/**
 * When a subscription was last bought for a page that asked for it: kept per order data and
 * request source, so the page can tell a recent purchase.
 */
object OrderTimeStore {
    private const val FILE = "order_time"

    fun saveOrderTime(context: Context, orderData: String?, requestSource: Int, time: Long) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putLong("$requestSource:${orderData ?: ""}", time)
            .apply()
    }
}
