package wallet

import android.app.Activity
import android.os.Bundle

/** The paywall dialogs of the wallet module, reached through the ServiceLocator. */
interface PaymentRequest {
    /** The purchase dialog for [payInfo] (prices, balance, what is bought); [bizType] tracks its source. */
    fun showPurchaseDialog(activity: Activity, payInfo: Bundle, listener: PaymentListener, bizType: Int)

    /** The dialog that asks a visitor to log in first. */
    fun showLoginDialog(activity: Activity, listener: DialogListener, bizType: Int)
}
