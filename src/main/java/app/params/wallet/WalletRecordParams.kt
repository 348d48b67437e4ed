package app.params.wallet

/**
 * The body of ApiService.getWalletRecords.
 */
class WalletRecordParams {
    var token: String? = null
}
