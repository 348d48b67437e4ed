package payment

/**
 * One offer of the payment-option list: its id, title, corner badge, price, the period keyword
 * that names its duration, and its pay type (0 the store).
 */
class PaymentItem(
    val id: String?,
    val title: String?,
    val badgeText: String?,
    val showBadge: Boolean,
    val price: String?,
    val period: String,
    val payType: Int,
)
