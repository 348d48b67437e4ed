/*
 * Serves three routing interfaces by starting Login2Activity or UserInfoActivity, optionally with
 * one extra. Extra keys are resolved at runtime through AppBootstrap.getLocalizedString from
 * numeric ids, so the receiving activity must read each extra through the same id. Building login
 * info and saving third-party logins are handed to LoginDialogHelper.
 */
package app.login.navigation

import android.app.Activity
import android.content.Intent
import app.loginui.LoginDialogHelper
import app.strings.AppBootstrap
import dialog.LoadingDialog
import com.kl.services_login.newv.Login2Activity
import com.kl.services_login.ui.UserInfoActivity
import loginapi.LogoutEvent
import app.model.user.LoginInfo
import app.App
import route.ChallengeRoute
import router.LoginEntry

class LoginNavigatorImpl : LogoutEvent, ChallengeRoute, LoginEntry {
    /**
     * Google info comes from createErrorState and Facebook info from createLoadingState; both
     * receive the same app and loading dialog.
     */
    override fun buildGoogleLoginInfo(app: App, loadingDialog: LoadingDialog): LoginInfo.GoogleInfo =
        LoginDialogHelper.createErrorState(app, loadingDialog)

    override fun openLoginActivityWithCode(activity: Activity, code: Int) {
        val intent = Intent(activity, Login2Activity::class.java)
        // This key id differs from the one used by openLoginActivityWithError, so the code and the
        // error state reach Login2Activity under separate extras.
        intent.putExtra(AppBootstrap.getLocalizedString(30751), code)
        activity.startActivity(intent)
    }

    override fun openUserInfoActivity(activity: Activity) {
        activity.startActivity(Intent(activity, UserInfoActivity::class.java))
    }

    override fun openLoginActivityWithError(activity: Activity, errorState: Int) {
        val intent = Intent(activity, Login2Activity::class.java)
        intent.putExtra(AppBootstrap.getLocalizedString(30749), errorState)
        activity.startActivity(intent)
    }

    /**
     * The intent is started exactly as given, with no extras added.
     */
    override fun startActivityWithIntent(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }

    override fun buildFacebookLoginInfo(app: App, loadingDialog: LoadingDialog): LoginInfo.FacebookInfo =
        LoginDialogHelper.createLoadingState(app, loadingDialog)

    override fun openLoginActivity(activity: Activity) {
        activity.startActivity(Intent(activity, Login2Activity::class.java))
    }

    override fun openUserInfoActivityForResult(activity: Activity, requestCode: Int, finishMode: Int) {
        val intent = Intent(activity, UserInfoActivity::class.java)
        intent.putExtra(AppBootstrap.getLocalizedString(30748), finishMode)
        // finishMode travels as an extra, and the result comes back to the calling activity under
        // requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /** The login prompt: the login page, its result under [requestCode]. */
    override fun open(activity: Activity, caller: Any?, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, Login2Activity::class.java), requestCode)
    }

    override fun saveThirdPartyLogin(app: App, type: Int, thirdLoginId: String) {
        LoginDialogHelper.handleThirdLogin(app, type, thirdLoginId)
    }
}
