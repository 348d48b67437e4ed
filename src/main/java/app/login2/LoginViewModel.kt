/*
 * Backs a login screen: each request method starts one asynchronous account or API call and posts
 * its outcome to a private Boolean event that the screen observes through a public property bound
 * to the same object. parseIntent must run first for isBindRequest to reflect how the screen was
 * opened, and errorCode has to be set by a caller before isPhoneLoginReady can pass. Each openLink
 * method looks up a localized string by its id and hands it, with the activity, to
 * Analytics.navigate. The other checks forward directly to account, login-record and repository
 * singletons.
 */
package app.login2

import account.AccountManager
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.wallet.LoginRequest
import config.AppConfig
import config.ShareContent
import app.App
import sdk.ThirdPartySdk
import event.MutableEvent
import loginrecord.LoginRecordManager
import app.result.ApiResult
import app.service.ServiceLocator

class LoginViewModel : ViewModel() {
    private val bindStatusSource = MutableEvent<Boolean>()
    /**
     * Initialised from the source declared just above; property initializers run in order, so each
     * source must stay declared before its public property.
     */
    val bindStatus: MutableEvent<Boolean> = bindStatusSource

    private val thirdPartySource = MutableEvent<Boolean>()
    val thirdParty: MutableEvent<Boolean> = thirdPartySource

    private val tokenBindSource = MutableEvent<Boolean>()
    val tokenBind: MutableEvent<Boolean> = tokenBindSource

    private val unbindSource = MutableEvent<Boolean>()
    val unbind: MutableEvent<Boolean> = unbindSource

    private val profileSource = MutableEvent<Boolean>()
    val profile: MutableEvent<Boolean> = profileSource

    private val loginSource = MutableEvent<Boolean>()
    val login: MutableEvent<Boolean> = loginSource

    private val sessionManager: AccountManager = AccountManager.getInstance()
    /**
     * Set only by parseIntent; 0 means no source was given.
     */
    var loginFrom: Int = 0
        private set
    /**
     * Starts at -1 and is never changed inside this class, so it holds whatever a caller last
     * assigned.
     */
    var errorCode: Int = -1

    fun openLink30235(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30235))
    }

    fun openLink30219(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30219))
    }

    fun openLink30234(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30234))
    }

    fun openLink30246(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30246))
    }

    fun openLink30247(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30247))
    }


    fun requestProfile(app: App) {
        ApiService.getSettingList { result ->
            AppConfig.getInstance().saveProfile(app, result)
            profileSource.postValue(result.isSuccess)
        }
    }

    fun isAccountBound(): Boolean {
        return sessionManager.hasUserProfile()
    }

    fun isAuthorized(app: App): Boolean {
        return LoginRecordManager.getInstance().hasThirdLogin(app)
    }

    /**
     * True when the screen was opened with source code 20000.
     */
    fun isBindRequest(): Boolean {
        // Stays false until parseIntent has read an extra equal to 20000.
        return loginFrom == 20000
    }

    /**
     * True when the phone check passes and the last error code is 0 or 133.
     */
    fun isPhoneLoginReady(): Boolean {
        // With the initial -1 this is false, whatever the phone check returns.
        return sessionManager.isPhoneValid() && (errorCode == 0 || errorCode == 133)
    }

    fun isAgreementAccepted(): Boolean {
        return AccountRepository.getInstance().isVipValid()
    }

    fun isSessionValid(): Boolean {
        // Returns the isLoggedOut result directly, so true here means the manager reports a
        // logged-out state.
        return AccountManager.getInstance().isLoggedOut()
    }

    private fun onQueryIdBindResult(data: ApiResult<Boolean>) {
        if (data.isSuccess) {
            // Null data falls to the else branch and posts false; a failed result posts nothing at
            // all.
            if (data.data == true) {
                thirdPartySource.postValue(true)
            } else {
                thirdPartySource.postValue(false)
            }
        }
    }

    fun bindThirdParty(type: Int, backendTokenId: String, googleId: String?, facebookId: String?) {
        sessionManager.bindAccount(
            type,
            backendTokenId,
            googleId,
            facebookId,
            ::onQueryIdBindResult
        )
    }

    fun parseIntent(intent: Intent?) {
        // A null intent or a missing extra yields 0; the extra key is itself a localized string
        // looked up by id.
        loginFrom = intent?.getIntExtra(AppBootstrap.getLocalizedString(30751), 0) ?: 0
    }

    fun requestTokenBind(app: App) {
        val token: String? =
            ServiceLocator.getInstance().getService(LoginRequest::class.java).token
        // The token must be non-null: the !! throws before the request is sent, and tokenBind then
        // gets no event.
        ApiService.reportAttribution(
            ThirdPartySdk.appId,
            ThirdPartySdk.appSecret,
            token!!
        ) { result ->
            tokenBindSource.postValue(result.isSuccess)
        }
    }


    fun requestBindStatus() {
        // Shares bindStatus with refreshLoginState, so an observer cannot tell which call produced
        // a value.
        sessionManager.checkLogin { bind: ApiResult<Boolean> ->
            bindStatusSource.postValue(bind.isSuccess)
        }
    }


    fun loadUserProfile() {
        ApiService.getStartupInfo { result ->
            if (result.isSuccess) {
                val isOpen: Boolean = result.data?.isOpen ?: false
                val webUrl: String = result.data?.webUrl ?: ""
                // Resolved host of webUrl plus the buoy path, e.g. host H with path /p gives H/p;
                // a missing buoy url leaves only the host.
                val buoy: String =
                    "${SessionHelper.resolveOriginHost(webUrl)}${result.data?.buoy?.url ?: ""}"
                val buoyUrl: String = buoy
                val shareContent: ShareContent = ShareContent()
                shareContent.webUrl = webUrl
                shareContent.isOpen = isOpen
                shareContent.buoyUrl = buoyUrl
                AppConfig.getInstance().updateShareContent(shareContent)
            }
            // Posted true even after a failed request, so login signals completion rather than
            // success.
            loginSource.postValue(true)
        }
    }

    fun refreshLoginState() {
        AccountManager.getInstance().syncAccount { bind: ApiResult<Boolean> ->
            bindStatusSource.postValue(
                bind.isSuccess
            )
        }
    }

    fun openLink30232(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30232))
    }

    fun openLink30242(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30242))
    }

    fun openLink30243(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30243))
    }

    fun openLink30236(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30236))
    }

    fun openLink30238(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30238))
    }

    fun openLink30239(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30239))
    }

    fun openLink30233(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30233))
    }

    fun openLink30244(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30244))
    }

    fun openLink30245(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30245))
    }

    fun openLink30237(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30237))
    }

    fun openLink30240(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30240))
    }

    fun openLink30241(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30241))
    }
}
