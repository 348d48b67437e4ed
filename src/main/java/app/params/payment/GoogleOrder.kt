package app.params.payment

/**
 * The data of the answer to ApiService.verifyGooglePurchase.
 */
class GoogleOrder
