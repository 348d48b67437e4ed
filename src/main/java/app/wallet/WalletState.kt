package app.wallet

import app.service.AppModule

/**
 * Holds the cached coin (diamond) and point balances.
 */
interface WalletState : AppModule {

    /** Current cached diamond (coin) balance. */
    var diamonds: Long

    /** Current cached point balance. */
    var points: Long

    /** Refreshes the cached diamond/point balances. */
    fun refresh(needWait: Boolean)
}
