/*
 * Coordinates account, startup-config and profile calls for a screen. Each action reports its
 * outcome by posting a Boolean to one of the event fields. Observers subscribe through the
 * matching View fields. selectedType is filled from the launching Intent by readSelectedType and
 * read through isSelectedTypeOne.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.strings.AppBootstrap
import app.net.SessionHelper
import app.wallet.LoginRequest
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import event.MutableEvent
import app.service.ServiceLocator
import account.AccountManager
import config.AppConfig
import config.ShareContent
import app.model.user.UserInfoUpdateParams as UserInfoHolder
import analytics.Analytics
import app.App
import sdk.ThirdPartySdk

class MainViewModel() : ViewModel() {

    /**
     * Each View field below refers to the same event object as its private field, not a read-only
     * copy.
     */
    private val loginEvent = MutableEvent<Boolean>()
    val loginEventView = loginEvent

    private val registerEvent = MutableEvent<Boolean>()
    val registerEventView = registerEvent

    private val logoutEvent =  MutableEvent<Boolean>()
    val logoutEventView = logoutEvent

    private val updateEvent = MutableEvent<Boolean>()
    val updateEventView = updateEvent

    private val refreshEvent = MutableEvent<Boolean>()
    val refreshEventView = refreshEvent

    /**
     * Defaults to 0 until readSelectedType runs.
     */
    var selectedType = 0

    //判断参数类型
    fun isSelectedTypeOne() : Boolean {
        return selectedType == 1
    }

    fun login(application: App){
        // The token comes from the LoginRequest registered in ServiceLocator, and the !! below
        // throws if it is null.
        val token = ServiceLocator.getInstance().resolve(LoginRequest::class.java).token
        ApiService.reportAttribution(ThirdPartySdk.appId, ThirdPartySdk.appSecret, token!!) {
            // The attribution result is posted on logoutEvent.
            logoutEvent.postValue(it.success)
        }
    }

    fun register(){
        // onRegisterResult is the callback, so the sync result reaches observers through
        // loginEvent.
        AccountManager.getInstance().syncAccount(::onRegisterResult)
    }

    //刷新
    fun refresh(){
        ApiService.getStartupInfo {
            if (it.success) {
                // Missing fields fall back to false and empty text. The share URL joins the
                // resolved host of webUrl with the buoy path.
                val vip = it.data?.isOpen?:false
                val name = it.data?.webUrl?:""
                val url = SessionHelper.resolveOriginHost(name) + (it.data?.buoy?.url ?: "")
                val shareContent = ShareContent().apply {
                    this.webUrl = name
                    this.isOpen = vip
                    this.buoyUrl = url
                }
                AppConfig.getInstance().updateShareContent(shareContent)
            }
            // Posted whether or not the request succeeded, so observers can treat it as a
            // completion signal.
            refreshEvent.postValue(true)
        }
    }


    fun readSelectedType(intent : Intent?) {
        // A missing Intent or extra yields 0.
        selectedType = intent?.getIntExtra(AppBootstrap.getLocalizedString(30748), 0)?:0
    }

    fun updateUserInfo(info : UserInfoHolder.UserInfo) {
        ApiService.updateUserInfo(info){
            registerEvent.postValue(it.success)
        }
    }

    fun openTermsPage(context : Activity){
        Analytics.openPage(context,AppBootstrap.getLocalizedString(30250))
    }

    fun onRegisterResult(it: RBResponseBean<Boolean>){
        loginEvent.postValue(it.success)
    }

    fun openLicensePage(context : Activity){
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30249))
    }
}
