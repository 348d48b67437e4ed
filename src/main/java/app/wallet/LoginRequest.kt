package app.wallet

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.service.AppModule

/**
 * The VIP launcher service: opens the VIP card page from any module, for a result (a request code
 * from an activity, a launcher from a fragment), and tells the session's token. The page gets the
 * flow type, the module and the content that asked, and who asked.
 */
interface LoginRequest : AppModule {
    /** The session's access token. */
    val token: String?

    fun open(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int)

    fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int)

    fun openVipCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) =
        open(fragment, type, launcher, module, referrerContentId, whoRequest)

    fun launchVipViewing(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) =
        open(fragment, type, launcher, module, referrerContentId, whoRequest)

    fun openVipCardPage(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) =
        open(fragment, type, launcher, module, referrerContentId, whoRequest)

    fun startLogin(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int) =
        open(fragment, type, launcher, module, referrerContentId, whoRequest)

    fun startLogin(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) =
        open(activity, type, requestCode, module, referrerContentId, whoRequest)

    fun login(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) =
        open(activity, type, requestCode, module, referrerContentId, whoRequest)
}
