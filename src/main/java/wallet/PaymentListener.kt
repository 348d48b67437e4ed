package wallet

/** A purchase dialog's screen: besides the dialog actions it opens the payment page. */
interface PaymentListener : DialogListener {
    fun openPaymentPage(bizTrackerType: Int)
}
