package wallet

import account.AccountManager
import android.os.Bundle

/** Builds what the wallet's purchase dialog shows; reached through the ServiceLocator. */
interface PaymentHelper {
    /**
     * The purchase dialog's data: four lines of text, the coupons, the price, whether the balance
     * covers it, the dialog mode and whether the VIP offer is chosen first.
     */
    fun packV2Data(
        info1: String,
        info2: String,
        info3: String,
        info4: String,
        couponCount: Int,
        price: Long,
        sufficientDiamond: Boolean,
        mode: Int,
        defaultVip: Boolean
    ): Bundle

    /** The user has a full login (not a guest), as the purchase dialog needs. */
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isFullyLoggedIn()
}
