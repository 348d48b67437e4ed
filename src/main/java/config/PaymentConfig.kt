package config

/**
 * Settings of the payment option lists: whether a list shows its header and footer rows.
 */
class PaymentConfig private constructor() {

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
