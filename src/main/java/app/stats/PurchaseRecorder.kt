package app.stats

import android.content.Context

/**
 * Records a confirmed web purchase: its product name, mode and time, kept on the device.
 */
object PurchaseRecorder {
    private const val FILE = "purchase_records"

    @JvmStatic
    fun record(context: Context, productName: String?, mode: Int, time: Long) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putString("$time", "$mode:${productName ?: ""}")
            .apply()
    }
}
