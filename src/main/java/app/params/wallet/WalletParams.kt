package app.params.wallet

/**
 * The body of ApiService.getWalletInfo.
 */
class WalletParams {
    var token: String? = null
}
