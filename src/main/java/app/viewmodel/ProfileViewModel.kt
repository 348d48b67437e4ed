/*
 * Answers membership and login-state queries by delegating to the AppConfig and AccountManager
 * singletons, and opens analytics-tracked pages for settings, help and about.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.strings.AppBootstrap
import event.MutableEvent
import config.AppConfig
import account.AccountManager
import analytics.Analytics

class ProfileViewModel : ViewModel() {
    private val profileEvent = MutableEvent<Boolean>()
    val profileEventView = profileEvent

    //获取会员信息
    fun isVipActive() : Boolean {
        // The value comes from AppConfig at each call and is not cached here.
        return AppConfig.getInstance().isVipActive()
    }


    //判断登录状态
    fun isLoggedIn() : Boolean {
        // Delegates to AccountManager's full-login check, read at each call.
        return AccountManager.getInstance().isFullyLoggedIn()
    }

    fun openSettingsPage(context: Activity) {
        Analytics.openPage(context,AppBootstrap.getLocalizedString(30252))
    }

    fun openHelpCenter(context : Activity){
        Analytics.openPage(context,AppBootstrap.getLocalizedString(30253))
    }

    fun openAboutUs(context : Activity) {
        Analytics.openPage(context,AppBootstrap.getLocalizedString(30251))
    }
}
