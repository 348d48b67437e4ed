/*
 * Holds the account screen's login and social-binding state and runs its requests. Each request
 * method calls ApiService or the PermissionRoute service fetched from ServiceLocator, then posts
 * the outcome to a LiveData or MutableEvent that the UI observes. Because results arrive through
 * postValue, the callbacks may run on any thread. updateLoginIds stores the Google and Facebook
 * ids that fetchBindInfo later sends, so fetchBindInfo sends empty ids until updateLoginIds has
 * supplied them.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.strings.AppBootstrap
import event.MutableEvent
import app.model.user.LoginInfo
import loginapi.PermissionRoute
import app.service.ServiceLocator
import toast.ToastHelper

class AccountViewModel : ViewModel() {

    /**
     * Set only by readLoginType; isSocialLogin is true only for the value 1.
     */
    var loginType = 0
        private set
    var loggedIn = false
        private set

    // 登录结果
    private val loginStatus = MutableLiveData<Int>()
    fun getLoginStatusLive(): MutableLiveData<Int> = loginStatus

    private val loginSuccess = MutableLiveData<Boolean>()
    fun getLoginSuccessLive(): MutableLiveData<Boolean> = loginSuccess

    private val accountState = MutableLiveData<Boolean>()
    fun getAccountStateLive(): MutableLiveData<Boolean> = accountState

    // 更新认证结果
    private val bindResult = MutableEvent<Boolean>()
    fun getBindResultLive(): MutableEvent<Boolean> = bindResult

    // 移除认证结果
    private val unbindResult = MutableEvent<Boolean>()
    fun getUnbindResultLive(): MutableEvent<Boolean> = unbindResult

    private var googleId = ""
    private var facebookId = ""
    val isSocialLogin: Boolean get() = loginType == 1

    // 请求社交登录数据
    fun loginWithSocial(googleLoginInfo: LoginInfo.GoogleInfo?, facebookLoginInfo: LoginInfo.FacebookInfo?) {
        ApiService.bindSocialAccount(facebookLoginInfo, googleLoginInfo) { r ->
            loginSuccess.postValue(r.isSuccess)
        }
    }

    // loadSessionState 请求会话状态并通知UI
    fun loadSessionState() {
        val token = AccountRepository.getInstance().accessToken
        // Posts the boolean data on success and false on any failure, so observers get a value for
        // every call.
        ApiService.verifyAccountId(token) { r ->
            if (r.isSuccess) {
                accountState.postValue(r.data!!)
            } else {
                accountState.postValue(false)
            }
        }
    }

    // fetchBindInfo 请求更新认证信息
    fun fetchBindInfo() {
        val service = ServiceLocator.registry.get().getService(PermissionRoute::class.java)
        val fb = if (facebookId != null) facebookId else ""
        val google = if (googleId != null) googleId else ""
        service.linkSocialAccounts(fb, google) { result ->
            bindResult.postValue(result.isSuccess)
        }
    }

    // refreshUnbindStatus 移除认证信息状态
    fun refreshUnbindStatus() {
        val service = ServiceLocator.registry.get().getService(PermissionRoute::class.java)
        service.syncAccount { result ->
            unbindResult.postValue(result.isSuccess)
        }
    }

    // 根据错误码显示不同的抛出异常信息
    fun showLoginError(context: Activity) {
        val code = AccountRepository.getInstance().failureBean()?.code
        // A null failure bean or an unlisted code takes the else branch; for example 1203 gives
        // 60136 and 1300 gives 60443.
        val msgId = when (code) {
            0 -> 60152
            1201 -> 60134
            1202 -> 60135
            1203 -> 60136
            1204 -> 60137
            1205 -> 60138
            1206 -> 60139
            else -> 60443
        }
        ToastHelper.show(context, AppBootstrap.getLocalizedString(msgId))
    }

    // 更新Google登录和Facebook登录相关信息状态
    fun updateLoginIds(googleId: String?, facebookId: String?) {
        // A null argument keeps the previously stored id, so one provider can be updated without
        // clearing the other.
        this.facebookId = facebookId ?: this.facebookId
        this.googleId = googleId ?: this.googleId
        // Success with data true posts LOGIN_BIND (2), success with false or null data posts
        // LOGIN_BIND_FB_ERROR (3), and a failed request posts LOGIN_BIND_ERROR (1).
        ApiService.checkSocialBinding(this.googleId, this.facebookId) { result ->
            if (result.isSuccess) {
                if (result.data == true) {
                    loginStatus.postValue(LOGIN_BIND)
                } else {
                    getLoginStatusLive().postValue(LOGIN_BIND_FB_ERROR)
                }
            } else {
                loginStatus.postValue(LOGIN_BIND_ERROR)
            }
        }
    }

    // 读取登录类型
    fun readLoginType(intent: Intent?) {
        // The extra's key comes from the localized string table; a null intent or an absent extra
        // leaves loginType at 0.
        loginType = intent?.getIntExtra(AppBootstrap.getLocalizedString(30748), 0) ?: 0
    }

    // 刷新登录状态
    fun refreshLoggedIn() {
        // loggedIn is a snapshot and does not follow later changes until this is called again.
        loggedIn = ServiceLocator.registry.get().getService(PermissionRoute::class.java).isAccountActive()
    }
    companion object {
        const val LOGIN_BIND = 2
        const val LOGIN_BIND_ERROR = 1
        const val LOGIN_BIND_FB_ERROR = 3
    }
}
