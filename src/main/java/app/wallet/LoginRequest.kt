package app.wallet

import android.app.Activity

/** The login / VIP-card launcher, reached through the ServiceLocator. */
interface LoginRequest {
    /** The token reported with the attribution after a login. */
    val token: String?

    /**
     * Opens the VIP card (type 0) for a result under [requestCode]; [module] and [referrerId] name
     * the page and content it was opened from, [whoRequest] the tracking source.
     */
    fun startLogin(activity: Activity, type: Int, requestCode: Int, module: String, referrerId: String, whoRequest: Int)
}
