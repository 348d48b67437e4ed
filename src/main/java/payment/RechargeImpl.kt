package payment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.wallet.Recharge
import walletui.WalletRouteImpl

/**
 * Opens the diamond recharge page; the launch extras are the ones the page reads.
 */
class RechargeImpl : Recharge {
    override fun openRechargePage(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) {
        launcher.launch(WalletRouteImpl.intentOf(fragment.requireContext(), module, referrerContentId, type, 0))
    }

    override fun startRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {
        activity.startActivityForResult(WalletRouteImpl.intentOf(activity, module, referrerContentId, type, requestCode), requestCode)
    }
}
