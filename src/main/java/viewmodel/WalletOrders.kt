package viewmodel

import adapter.PaymentMethodItem
import app.model.common.PaymentOrder
import app.model.common.Product
import billing.BillingManager
import billing.cache.ProductCache
import com.android.billingclient.api.BillingClient
import com.kl.services_wallet.core.BillingResult2
import java.util.Locale

/**
 * What the VIP and diamond view models share: the shown price of a product, the order handed to
 * RBBillingLauncher for it, the store price look-up, and the page result of a channel's answer
 * (0 paid, 2 cancelled, 1 anything else).
 */
object WalletOrders {

    /** The store's price for a Google Play product once reported, else the server's price. */
    fun priceOf(product: Product): String {
        val store = if (product.type == 0) {
            ProductCache.getInstance().getPrice(BillingClient.ProductType.SUBS, product.sku)
                ?: ProductCache.getInstance().getPrice(BillingClient.ProductType.INAPP, product.sku)
        } else null
        return store ?: (String.format(Locale.US, "%.2f", product.priceAmount) + " " + (product.currencyCode ?: "")).trim()
    }

    fun itemsOf(products: List<Product>, onSelected: (PaymentMethodItem) -> Unit): List<PaymentMethodItem> =
        products.map { PaymentMethodItem(it, priceOf(it), onSelected) }

    /**
     * The order for [product]: its channel, store id and product; the web channels send the
     * product id as the order number; OrderChecker receives the currency as source and the
     * product id as extra.
     */
    fun orderOf(product: Product, orderData: String): PaymentOrder =
        PaymentOrder(product.productId, product.type, product.amount, 0, product.productName, orderData).apply {
            type = product.type
            sku = product.sku
            productId = product.productId
            this.orderData = orderData
            source = product.currencyCode
            extra = product.productId
            currencyCode = product.currencyCode ?: ""
            priceAmount = product.priceAmount
        }

    /** Asks the store for the prices of the Google Play products; they land in ProductCache. */
    fun queryStorePrices(products: List<Product>, subscriptions: Boolean) {
        val skus = products.filter { it.type == 0 && !it.sku.isNullOrEmpty() }.map { it.sku!! }
        val manager = BillingManager.getInstance()
        if (skus.isEmpty() || manager.getRepository().client == null) return
        if (manager.getRepository().isSupported()) {
            if (subscriptions) manager.querySubsProductDetails(skus) else manager.queryInappProductDetails(skus)
        } else {
            manager.querySkuDetailsByType(
                if (subscriptions) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP, skus
            )
        }
    }

    fun resultCode(result: BillingResult2): Int = when (result) {
        is BillingResult2.SuccessResult -> 0
        is BillingResult2.CancelledResult -> 2
        else -> 1
    }
}
