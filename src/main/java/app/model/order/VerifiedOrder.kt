package app.model.order

/**
 * The data of the answer to ApiService.getVerifyOrder: the user's balances after the server
 * accepted the Google Play receipts.
 */
class VerifiedOrder {
    var points: Long = 0
    var diamonds: Long = 0
}
