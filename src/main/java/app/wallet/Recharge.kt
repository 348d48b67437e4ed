package app.wallet

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.service.AppModule

/**
 * Opens the diamond recharge page from any module, for a result, with the flow type, the module
 * and the content that asked, and who asked (as the VIP launcher does).
 */
interface Recharge : AppModule {
    fun openRechargePage(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String, whoRequest: Int)

    fun startRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int)

    /** Opens the recharge page on its own, for no module or content. */
    fun launch(activity: Activity) = startRecharge(activity, 0, 20000, "", "", 0)
}
