package service

/** A screen that opens the VIP card when the login or paywall asks it to, for [bizTrackerType]. */
interface WalletCallback {
    fun onLoginRequest(bizTrackerType: Int)
}
