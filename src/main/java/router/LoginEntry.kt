package router

import android.app.Activity

/**
 * The login prompt of the video and VIP-zone screens: opens the login page for a result under
 * [requestCode]; [caller] is the page that asks.
 */
interface LoginEntry {
    fun open(activity: Activity, caller: Any?, requestCode: Int)
}
