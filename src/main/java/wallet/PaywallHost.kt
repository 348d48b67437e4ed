package wallet

/** A list page that opens the VIP viewing card's paywall for [bizTrackerType]. */
interface PaywallHost {
    fun showVipPaywall(bizTrackerType: Int)
}
