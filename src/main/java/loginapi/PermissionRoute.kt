package loginapi

import android.app.Activity
import app.App
import app.model.user.BoundAccount
import app.model.user.LoginInfo
import app.result.ApiResult

/** The account checks and calls other modules reach through the ServiceLocator (PermissionRouteImpl). */
interface PermissionRoute {
    fun hasUserProfile(): Boolean

    fun isPhoneValid(): Boolean

    fun isAccountActive(): Boolean

    fun showErrorToast(context: Activity, errorCode: Int)

    fun linkSocialAccounts(facebookId: String, googleId: String, onResult: (ApiResult<BoundAccount>) -> Unit)

    fun syncAccount(onResult: (ApiResult<Boolean>) -> Unit)

    fun logout(onResult: (ApiResult<Boolean>) -> Unit)

    fun saveOneLinkInfo(oneLinkInfo: String?)

    fun saveOneLinkCode(code: String?)

    fun recordLogin(
        app: App,
        type: Int,
        userId: String,
        googleLoginInfo: LoginInfo.GoogleInfo?,
        facebookLoginInfo: LoginInfo.FacebookInfo?,
    )

    fun isVerified(): Boolean

    fun isLoggedOut(): Boolean

    fun getSignInRequest(): LoginInfo

    /** Whether the account has the ad-free privilege (a valid VIP). */
    fun hasAdFree(): Boolean
}
