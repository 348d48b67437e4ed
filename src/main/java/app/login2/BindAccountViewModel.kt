/*
 * Holds the Boolean event streams a binding screen observes and fills them from asynchronous
 * account and API callbacks. Each request method starts one call and posts its outcome to a
 * private source, which a public getter exposes. The getters are wired crosswise: tokenBind
 * carries requestTokenBind results, and login carries requestBindStatus completion. Third-party
 * login records are cached in a list, and the remaining checks forward to account and config
 * singletons.
 */
package app.login2

import account.AccountManager
import analytics.Analytics
import android.app.Activity
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.wallet.LoginRequest
import records.AccountInfo
import config.AppConfig
import config.ShareContent
import app.App
import sdk.ThirdPartySdk
import event.MutableEvent
import loginrecord.LoginRecordManager
import app.result.ApiResult
import app.service.ServiceLocator

class BindAccountViewModel : ViewModel() {

    private val bindStatusSource = MutableEvent<Boolean>()
    val bindStatus: MutableEvent<Boolean> get() = bindStatusSource

    private val thirdPartySource = MutableEvent<Boolean>()
    val thirdParty: MutableEvent<Boolean> get() = thirdPartySource

    /**
     * Backed by loginSource, which only requestTokenBind posts to; the getter reads the field on
     * each call, so declaring it below is fine.
     */
    val tokenBind: MutableEvent<Boolean> get() = loginSource
    private val loginSource = MutableEvent<Boolean>()

    val unbind: MutableEvent<Boolean> get() = unbindSource
    private val unbindSource = MutableEvent<Boolean>()

    private val profileSource = MutableEvent<Boolean>()
    val profile: MutableEvent<Boolean> get() = profileSource

    /**
     * Backed by tokenBindSource, which only requestBindStatus posts to.
     */
    val login: MutableEvent<Boolean> get() = tokenBindSource
    private val tokenBindSource = MutableEvent<Boolean>()

    private val sessionManager: AccountManager = AccountManager.getInstance()
    private var errorCode: Int = -1
    private var thirdPartyAccounts: MutableList<AccountInfo> = ArrayList()

    fun requestLoginStatus() {
        AccountManager.getInstance().syncAccount { loginCallback: ApiResult<Boolean> -> bindStatusSource.postValue(loginCallback.isSuccess) }
    }

    fun requestTokenBind(app: App) {
        val token: String? =
            ServiceLocator.getInstance().getService(LoginRequest::class.java).token
        // The token must be non-null: the !! throws before any request is sent, and no event is
        // posted.
        ApiService.reportAttribution(
            ThirdPartySdk.appId,
            ThirdPartySdk.appSecret,
            token!!
        ) { result ->
            loginSource.postValue(result.isSuccess)
        }
    }

    fun requestBindStatus() {
        ApiService.getStartupInfo { result ->
            if (result.isSuccess) {
                val isOpen: Boolean = result.data?.isOpen ?: false
                val webUrl: String = result.data?.webUrl ?: ""
                // Resolved host of webUrl followed by the buoy path, e.g. host H and buoy url /p
                // give H/p; a missing buoy url leaves only the host.
                val buoyUrl: String =
                    "${SessionHelper.resolveOriginHost(webUrl)}${result.data?.buoy?.url ?: ""}"
                val shareContent: ShareContent = ShareContent()
                shareContent.webUrl = webUrl
                shareContent.isOpen = isOpen
                shareContent.buoyUrl = buoyUrl
                AppConfig.getInstance().updateShareContent(shareContent)
            }
            // Posted true whether or not the request succeeded, so observers learn completion
            // only; on failure the stored share content stays unchanged.
            tokenBindSource.postValue(true)
        }
    }

    fun openLink30219(context: Activity) {
        Analytics.navigate(context, AppBootstrap.getLocalizedString(30219))
    }

    fun getThirdPartyAccounts(app: App): MutableList<AccountInfo> {
        // An empty list is never kept as cached, so while there are no records each call queries
        // LoginRecordManager again.
        if (thirdPartyAccounts.isNotEmpty()) {
            return thirdPartyAccounts
        }

        if (LoginRecordManager.getInstance().hasThirdLogin(app)) {
            thirdPartyAccounts = LoginRecordManager.getInstance().getThirdLogins(app) as MutableList<AccountInfo>
        }
        return thirdPartyAccounts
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

    val isProfileSaved: Boolean
        get() {
            return AppConfig.getInstance().isProfileSaved()
        }

    val isAgreementAccepted: Boolean
        get() {
            return AccountRepository.getInstance().isVipValid()
        }

    private fun onQueryIdBindResult(result: ApiResult<Boolean>) {
        // A failed result posts nothing; a successful one with null data counts as not bound.
        if (result.isSuccess) {
            val isBound: Boolean? = result.data
            if (isBound == true) {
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
}
