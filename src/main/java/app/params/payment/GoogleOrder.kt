package app.params.payment

/**
 * The data of the answer to ApiService.verifyGooglePurchase; OrderChecker reads its code.
 */
class GoogleOrder {
    var code: Int = 0
}
