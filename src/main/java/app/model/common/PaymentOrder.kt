package app.model.common

/**
 * One payment order. The view models build it and hand it to RBBillingLauncher, whose channel
 * [type] picks the payment path (0 Google Play, 1, 1000, 2000, 2001 web); it is also the data of
 * the answer to ApiService.createPaymentOrder/getPaymentOrder, which channel 2001 reads.
 */
open class PaymentOrder() {
    /** The channel key RBBillingLauncher looks the payment path up by. */
    @JvmField var type: Int = 0
    /** The store product id (Google Play). */
    @JvmField var sku: String? = null
    @JvmField var orderNo: String? = null
    @JvmField var orderData: String? = null
    @JvmField var source: String? = null
    @JvmField var extra: String? = null
    @JvmField var productName: String? = null
    @JvmField var productId: String? = null
    /** The pay mode given to the constructor. */
    @JvmField var kind: Int = 0
    @JvmField var amount: Int = 0
    @JvmField var currency: Int = 0

    var currencyCode: String = ""
    var priceAmount: Double = 0.0

    // What channel 2001 reads from the server's answer: the order's status and pay status, its
    // id (description), pay page (label), product id (category) and price (score).
    var description: String? = null
    var maxCount: Int = 0
    var limit: Int = 0
    var label: String? = null
    var category: String? = null
    var score: Double = 0.0

    constructor(orderNo: String?, payMode: Int, amount: Int, currency: Int, name: String?, description: String?) : this() {
        this.orderNo = orderNo
        this.kind = payMode
        this.amount = amount
        this.currency = currency
        this.productName = name
        this.description = description
    }
}
