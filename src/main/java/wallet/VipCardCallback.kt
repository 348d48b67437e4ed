package wallet

/** A page that can open the VIP viewing card for [bizType] (after a login, or from its notice). */
interface VipCardCallback {
    fun showVipCard(bizType: Int)
}
