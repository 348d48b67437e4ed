/*
 * Opens pages through Analytics using localized string IDs, and saves the user's content-type
 * choices, publishing the save result to observers through loginState.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.strings.AppBootstrap
import analytics.Analytics

class AgreementViewModel() : ViewModel() {

    /**
     * Receives the success flag of saveInterests.
     */
    val loginState = MutableLiveData<Boolean>()
    fun openUserAgreement(context : Activity){
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30227))
    }

    fun openPrivacyPolicy(context: Activity) {
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30226))
    }

    fun openAboutPage(context: Activity) {
        Analytics.openPage(context, AppBootstrap.getLocalizedString(30225))
    }

    //选择内容
    fun loadCatalog(comic: Boolean,
                    gallery: Boolean,
                    video: Boolean,
                    novel: Boolean,
                    skip: Boolean){
        // postValue is used, so the result can be delivered from the callback's thread.
        ApiService.saveInterests(comic,gallery,video,novel,skip) {
                loginState.postValue(it.success)
        }
    }
}
