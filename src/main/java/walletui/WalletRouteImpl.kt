package walletui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.strings.AppBootstrap
import app.wallet.WalletRoute
import base.BaseActivity
import com.kl.services_wallet.xshop.gdiamond.v1.ui.activities.DiamondActivity

/**
 * Opens the diamond recharge page for a result.
 */
class WalletRouteImpl : WalletRoute {
    override fun open(activity: Activity, caller: Any?, requestCode: Int) {
        activity.startActivityForResult(intentOf(activity, "", "", 0, requestCode), requestCode)
    }

    companion object {
        /** The page's launch: its extras (30769, 30770, 30771) and the request code it serves. */
        fun intentOf(context: Context, productId: String, productPrice: String, productDiamond: Int, requestCode: Int): Intent =
            Intent(context, DiamondActivity::class.java)
                .putExtra(AppBootstrap.getLocalizedString(30769), productId)
                .putExtra(AppBootstrap.getLocalizedString(30770), productPrice)
                .putExtra(AppBootstrap.getLocalizedString(30771), productDiamond)
                .putExtra(BaseActivity.EXTRA_REQUEST_CODE, requestCode)
    }
}
