/*
 * Adapts PermissionRoute to app singletons and holds no state of its own. Account queries and
 * operations go to AccountManager, login records to LoginRecordManager, the ad-free check to
 * AccountRepository and error toasts to LoginDialogHelper. Each call fetches the instance again
 * through getInstance, and the asynchronous operations report only through the callbacks passed
 * in.
 */
package app.login.navigation

import android.app.Activity
import account.AccountManager
import app.account.AccountRepository
import app.loginui.LoginDialogHelper
import app.result.ApiResult
import loginapi.PermissionRoute
import loginrecord.LoginRecordManager
import app.App
import app.model.user.BoundAccount as AuthResponse
import app.model.user.LoginInfo

class PermissionRouteImpl : PermissionRoute {
    override fun hasUserProfile(): Boolean = AccountManager.getInstance().hasUserProfile()
    override fun isPhoneValid(): Boolean = AccountManager.getInstance().isPhoneValid()
    /**
     * "Active" here means AccountManager's isFullyLoggedIn.
     */
    override fun isAccountActive() = AccountManager.getInstance().isFullyLoggedIn()
    override fun showErrorToast(context: Activity, errorCode: Int) = LoginDialogHelper.showErrorToast(context,errorCode)

    override fun linkSocialAccounts(
        facebookId: String,
        googleId: String,
        onResult: (ApiResult<AuthResponse>) -> Unit,
    ) = AccountManager.getInstance().linkSocialAccounts(facebookId, googleId, onResult)

    override fun syncAccount(onResult: (ApiResult<Boolean>) -> Unit) {
        AccountManager.getInstance().syncAccount(onResult)
    }
    override fun logout(onResult: (ApiResult<Boolean>) -> Unit) = AccountManager.getInstance().logout(onResult)

    override fun saveOneLinkInfo(oneLinkInfo: String?) {
        // A null value is stored as well, replacing any earlier link info.
        AccountManager.getInstance().oneLinkInfo = oneLinkInfo
    }

    override fun recordLogin(
        app: App,
        type: Int,
        userId: String,
        googleLoginInfo: LoginInfo.GoogleInfo?,
        facebookLoginInfo: LoginInfo.FacebookInfo?,
    ){
        // Either login info may be null; both are forwarded as given together with the type and
        // user id.
        LoginRecordManager.getInstance().saveRecord(app, type, userId, googleLoginInfo, facebookLoginInfo)
    }

    override fun saveOneLinkCode(code: String?){
        AccountManager.getInstance().oneLinkCode = code
    }
    override fun isVerified(): Boolean {
        return AccountManager.getInstance().isVerified()
    }
    override fun isLoggedOut(): Boolean {
        return AccountManager.getInstance().isLoggedOut()
    }
    override fun getSignInRequest(): LoginInfo {
        return AccountManager.getInstance().signInRequest
    }

    /**
     * Ad-free status is the VIP validity from AccountRepository, not a value held by
     * AccountManager.
     */
    override fun hasAdFree(): Boolean = AccountRepository.getInstance().isVipValid()
}
