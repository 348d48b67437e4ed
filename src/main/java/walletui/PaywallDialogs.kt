package walletui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import app.R
import app.service.ServiceLocator
import auth.AuthService
import wallet.DialogListener
import wallet.PaymentHelper
import wallet.PaymentListener
import wallet.PaymentRequest

/**
 * The wallet's paywall dialogs. The purchase dialog shows the lines [packV2Data] packed and offers
 * the VIP card (action 0) and the recharge (action 1); the login dialog opens the login page under
 * 10000, the code the screens handle for a login. Closing either tells the listener.
 */
class PaywallDialogs : PaymentRequest, PaymentHelper {

    override fun packV2Data(
        info1: String, info2: String, info3: String, info4: String, couponCount: Int, price: Long,
        sufficientDiamond: Boolean, mode: Int, defaultVip: Boolean
    ): Bundle = bundleOf(
        "info1" to info1, "info2" to info2, "info3" to info3, "info4" to info4, "couponCount" to couponCount,
        "price" to price, "sufficientDiamond" to sufficientDiamond, "mode" to mode, "defaultVip" to defaultVip
    )

    override fun showPurchaseDialog(activity: Activity, payInfo: Bundle, listener: PaymentListener, bizType: Int) {
        val dialog = create(activity, listener)
        dialog.findViewById<TextView>(R.id.dialog_title)!!.text = payInfo.getString("info1")
        dialog.findViewById<TextView>(R.id.dialog_message)!!.text =
            listOf("info2", "info3", "info4").mapNotNull { payInfo.getString(it)?.ifEmpty { null } }.joinToString("\n")
        // The two choices' labels are texts of the absent string tables: empty, like the other buttons.
        dialog.findViewById<TextView>(R.id.dialog_confirm)!!.apply { text = "" }.setOnClickListener { listener.onDialogAction(dialog, 0, bizType) }
        dialog.findViewById<TextView>(R.id.dialog_cancel)!!.apply { text = "" }.setOnClickListener { listener.onDialogAction(dialog, 1, bizType) }
        dialog.show()
    }

    override fun showLoginDialog(activity: Activity, listener: DialogListener, bizType: Int) {
        val dialog = create(activity, listener)
        dialog.findViewById<TextView>(R.id.dialog_confirm)!!.setOnClickListener {
            dialog.dismiss()
            ServiceLocator.instance.get(AuthService::class.java).startLogin(activity, 10000)
        }
        dialog.findViewById<TextView>(R.id.dialog_cancel)!!.setOnClickListener {
            dialog.dismiss()
            listener.onDialogSkipped()
        }
        dialog.show()
    }

    private fun create(activity: Activity, listener: DialogListener): Dialog =
        AppCompatDialog(activity, R.style.AppDialog).apply {
            setContentView(R.layout.dialog_confirm)
            setOnCancelListener { listener.onDialogDismissed(this) }
        }
}
