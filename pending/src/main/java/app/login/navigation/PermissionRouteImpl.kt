package app.login.navigation

import android.app.Activity
import account.AccountManager
import app.loginui.LoginDialogHelper
import app.result.ApiResult
import loginapi.PermissionRoute
import loginrecord.LoginRecordManager
import base.App
import loginmodel.AuthResponse
import loginmodel.LoginInfo

/**
 * Holds no state: every call forwards to the shared AccountManager instance or to
 * LoginRecordManager.
 */
class PermissionRouteImpl : PermissionRoute {
    override fun hasUserProfile(): Boolean = AccountManager.Companion.instance.hasUserProfile()
    override fun isPhoneValid(): Boolean = AccountManager.Companion.instance.isPhoneValid()
    override fun isAccountActive() = AccountManager.Companion.instance.isAccountActive()
    override fun showErrorToast(context: Activity, errorCode: Int) = LoginDialogHelper.showErrorToast(context,errorCode)

    /**
     * The outcome arrives only through onResult, not as a return value.
     */
    override fun linkSocialAccounts(
        facebookId: String,
        googleId: String,
        onResult: (ApiResult<AuthResponse>) -> Unit,
    ) = AccountManager.Companion.instance.linkSocialAccounts(facebookId, googleId, onResult)

    override fun syncAccount(onResult: (ApiResult<Boolean>) -> Unit) {
        AccountManager.Companion.instance.syncAccount(onResult)
    }
    override fun logout(onResult: (ApiResult<Boolean>) -> Unit) = AccountManager.Companion.instance.logout(onResult)

    override fun saveOneLinkInfo(oneLinkInfo: String?) {
        // The value is assigned unchanged, null included.
        AccountManager.Companion.instance.oneLinkInfo = oneLinkInfo
    }

    override fun recordLogin(
        app: App,
        type: Int,
        userId: String,
        googleLoginInfo: LoginInfo.GoogleInfoBean?,
        facebookLoginInfo: LoginInfo.FacebookInfoBean?,
    ){
        // Either login info may be null; both are passed to the recorder as given.
        LoginRecordManager.recorder().record(app, type, userId, googleLoginInfo, facebookLoginInfo)
    }

    /**
     * Assigns null as well as a real code.
     */
    override fun saveOneLinkCode(code: String?){
        AccountManager.Companion.instance.oneLinkCode = code
    }
    override fun isVerified(): Boolean {
        return AccountManager.instance.isVerified()
    }
    override fun isLoggedOut(): Boolean {
        return AccountManager.instance.isLoggedOut()
    }
    override fun getSignInRequest(): LoginInfo {
        return AccountManager.instance.getSignInRequest()
    }
}
