package app.model.wallet

/**
 * The data of the answer to ApiService.getWalletInfo: the balances, read as the cache entry the
 * callers knew (expiresAt the diamonds, updatedAt the points).
 */
class WalletInfo {
    var expiresAt: Long = 0
    var updatedAt: Long = 0
}
