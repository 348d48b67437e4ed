package app.model.common

/**
 * The data of the answer to ApiService.getProductList (and of a recharge option): one product
 * offered through one payment channel, named as the PaymentOrder built from it.
 */
class Product {
    /** The payment channel (RBBillingLauncher's key). */
    var type: Int = 0
    /** The store product id, for the Google Play channel. */
    var sku: String? = null
    var productId: String? = null
    var productName: String? = null
    /** What the product gives: VIP days or diamonds. */
    var amount: Int = 0
    var currencyCode: String? = null
    var priceAmount: Double = 0.0
    /** The country code the channel is offered in (the VIP card v3's country picker); none: everywhere. */
    var country: String? = null
}
