package app.model.purchase

/**
 * The body of ApiService.verifyGooglePurchase.
 */
class GoogleVerifyParams {
    var token: String? = null
    var isTest: Boolean = false
    var googleOrderJson: String = ""
}
