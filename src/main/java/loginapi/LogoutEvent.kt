package loginapi

import android.app.Activity
import android.content.Intent
import account.AccountManager
import app.App
import app.model.user.LoginInfo
import dialog.LoadingDialog

/**
 * The login routes registered in the ServiceLocator (implemented by LoginNavigatorImpl): the login
 * page, the profile page, and the native Google/Facebook login info.
 */
interface LogoutEvent {
    fun buildGoogleLoginInfo(app: App, loadingDialog: LoadingDialog): LoginInfo.GoogleInfo

    fun buildFacebookLoginInfo(app: App, loadingDialog: LoadingDialog): LoginInfo.FacebookInfo

    fun openLoginActivity(activity: Activity)

    /** Opens the login page for entry [code]; 600000 and 20000 let it be skipped. */
    fun openLoginActivityWithCode(activity: Activity, code: Int)

    fun openLoginActivityWithError(activity: Activity, errorState: Int)

    fun openUserInfoActivity(activity: Activity)

    fun openUserInfoActivityForResult(activity: Activity, requestCode: Int, finishMode: Int)

    fun startActivityWithIntent(activity: Activity, intent: Intent)

    fun saveThirdPartyLogin(app: App, type: Int, thirdLoginId: String)

    /** Logs the current account out and opens the login page for entry [requestCode], so another can log in. */
    fun startLogout(activity: Activity, requestCode: Int) =
        AccountManager.getInstance().logout { openLoginActivityWithCode(activity, requestCode) }
}
