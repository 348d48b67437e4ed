package app.wallet

import android.app.Activity
import app.service.AppModule

/**
 * Opens the diamond recharge page for a result under [requestCode]; [caller] is the page that
 * asks.
 */
interface WalletRoute : AppModule {
    fun open(activity: Activity, caller: Any?, requestCode: Int)
}
