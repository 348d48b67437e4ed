package config

import adapter.PaymentMethodItem

/**
 * Settings of the payment option lists: whether a list shows its header and footer rows.
 */
class PaymentConfig private constructor() {
    // The VIP card v3's list of other methods as last left for one country: its rows, folded rows,
    // extra state and the picked method.
    private var cachedCountryCode = ""
    private var cachedItems: List<PaymentMethodItem> = emptyList()
    private var cachedFoldedItems: List<PaymentMethodItem> = emptyList()
    private var cachedExtra: Any? = null
    private var cachedPayment: PaymentMethodItem? = null

    fun cacheSelection(countryCode: String?, payment: PaymentMethodItem?, items: List<PaymentMethodItem>, foldedItems: List<PaymentMethodItem>, extra: Any?) {
        cachedCountryCode = countryCode ?: ""
        cachedPayment = payment
        cachedItems = items
        cachedFoldedItems = foldedItems
        cachedExtra = extra
    }

    fun getCachedCountryCode(): String = cachedCountryCode
    fun getCachedItems(): List<PaymentMethodItem> = cachedItems
    fun getCachedFoldedItems(): List<PaymentMethodItem> = cachedFoldedItems
    fun getCachedExtra(): Any? = cachedExtra
    fun getCachedPayment(): PaymentMethodItem? = cachedPayment

    companion object {
        private val instance = PaymentConfig()

        /** Whether the payment lists show their header row. */
        @Volatile
        var headerShown = false
            private set

        /** Whether the payment lists show their footer row. */
        @Volatile
        var footerShown = true
            private set

        @JvmStatic
        fun getInstance(): PaymentConfig = instance

        @JvmStatic
        fun showHeader(show: Boolean) {
            headerShown = show
        }

        @JvmStatic
        fun showFooter(show: Boolean) {
            footerShown = show
        }
    }
}
