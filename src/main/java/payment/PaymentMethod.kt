package payment

/**
 * One product of a payment section (a store SKU or a channel's product), in the order the
 * catalogue builder passes its values: position, product ids, amount and value, shown and
 * original price, raw price, description, recommended and name flags, icon URL, pay type, the
 * section's count and an extra tag. The names of the later values are inferred from that builder.
 */
class PaymentMethod(
    val order: Int,
    val currencyProductId: String?,
    private val amount: Int,
    val value: Int,
    private val skuId: String?,
    private val price: String?,
    private val priceText: String?,
    val rawPrice: Double,
    val description: String,
    val isRecommended: Boolean,
    private val showName: Boolean,
    private val iconUrl: String,
    val payType: Int,
    val count: Int,
    val tag: Any?,
) {
    fun getId(): String? = skuId ?: currencyProductId

    fun getName(): String = description

    fun isShowName(): Boolean = showName

    fun getPrice(): String? = price

    fun getPriceText(): String? = priceText

    fun getAmount(): Int = amount

    fun getIconUrl(): String = iconUrl
}
