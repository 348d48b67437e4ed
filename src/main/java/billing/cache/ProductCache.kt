package billing.cache

import billing.SkuPrice
import billing2.BillingManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The store prices Google Play reported, per product type ("inapp", "subs") and product id. Each
 * report replaces that type's prices, as the billing manager replaces its details cache.
 */
class ProductCache private constructor() {
    private val prices = ConcurrentHashMap<String, Map<String, String>>()

    /** SkuPrice's getters are swapped: getPrice() is the product id, getSku() the price. */
    fun updatePrices(type: String, list: List<SkuPrice>?) {
        prices[type] = (list ?: emptyList()).associate { it.getPrice() to it.getSku() }
    }

    /** The formatted store price of [productId], or null while the store has not reported it. */
    fun getPrice(type: String, productId: String?): String? = prices[type]?.get(productId)

    fun isProductDetailsSupported(): Boolean = BillingManager.getInstance().isSupported()

    companion object {
        private val instance = ProductCache()

        @JvmStatic
        fun getInstance(): ProductCache = instance
    }
}
