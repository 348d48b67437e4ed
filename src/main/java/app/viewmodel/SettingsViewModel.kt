/*
 * Drives a settings screen. It syncs the account and reports the result on loadingLive. It
 * refreshes share content from the startup info and signals completion on shareState. It opens
 * analytics-tracked pages by localized string ID.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.net.SessionHelper
import app.strings.AppBootstrap
import event.MutableEvent
import config.AppConfig
import config.ShareContent
import account.AccountManager
import analytics.Analytics

class SettingsViewModel() : ViewModel() {

    val loadingLive = MutableEvent<Boolean>()

    val resultLive = MutableEvent<Boolean>()

    private val shareState = MutableEvent<Boolean>()
    val shareStateLive = shareState

    fun fetchSettings(){
        // The success flag of the account sync is posted to loadingLive.
        AccountManager.getInstance().syncAccount {
            loadingLive.postValue(it.success)
        }
    }

    //获取分享内容
    fun shareContent(){
        // On success, the startup data is stored in AppConfig as ShareContent. Missing fields
        // become false or empty, and buoyUrl is the resolved host of webUrl plus the buoy path.
        ApiService.getStartupInfo {
            if (it.success) {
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
            // Posted true even when the request fails, so it marks completion rather than success.
            shareState.postValue(true)
        }
    }

    fun openAccountPage(context : Activity){
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30228))
    }

    fun openHelpPage(context: Activity) {
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30230))
    }

    fun openFeedbackPage(context: Activity) {
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30231))
    }

    fun openContactPage(context: Activity) {
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30229))
    }
}
