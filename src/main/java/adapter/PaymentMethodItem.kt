package adapter

import app.model.common.Product

/**
 * One payment option in a wallet page's list: the product, its price as shown, and whether the
 * user picked it. Picking it tells the page's view model.
 */
class PaymentMethodItem(
    val product: Product,
    val price: String,
    private val onSelected: (PaymentMethodItem) -> Unit
) {
    var selected: Boolean = false
        private set

    fun select(others: List<PaymentMethodItem>) {
        others.forEach { it.selected = false }
        selected = true
        onSelected(this)
    }
}
