package loginui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.account.AccountRepository
import app.wallet.LoginRequest
import com.kl.services_wallet.xshop.gvvc.ui.v1.activity.VipViewingCard2ndActivity

/**
 * Opens the VIP card page (v1) for the module that asks.
 */
class LoginRequestImpl : LoginRequest {
    override val token: String?
        get() = AccountRepository.getInstance().getAccessToken()

    override fun open(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) =
        VipViewingCard2ndActivity.launch(activity, type, requestCode, module, referrerContentId, whoRequest)

    override fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) =
        VipViewingCard2ndActivity.launchFromFragment(fragment, type, launcher, module, referrerContentId, whoRequest)
}
