package service

import android.app.Activity

/**
 * The diamond recharge (purchase) page, reached through the ServiceLocator; the wallet module
 * answers it. Also reached as purchase.PurchaseLauncher.
 */
interface PaymentRequest {
    /** Opens the recharge page for [module]/[referrerId]; the result comes back with [requestCode]. */
    fun open(activity: Activity, type: Int, requestCode: Int, module: String, referrerId: String, whoRequest: Int)

    /** Opens the purchase page on its own. */
    fun launch(activity: Activity)
}
