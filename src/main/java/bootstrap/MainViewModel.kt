package bootstrap

import account.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.checkin.SignInStore
import app.data.json.UpdateInfo
import app.result.ErrorInfo
import app.service.ServiceLocator
import app.strings.AppBootstrap
import checkin.view.CheckInPresenter
import config.AppConfig
import event.EventBean
import state.AppState

/**
 * The main screen's state: its tab, floating-button and dialog events (per screen), the update and
 * announcement prompts, the daily sign-in gift behind the floating button, and the VIP-zone agreement.
 */
class MainViewModel : ViewModel() {

    /** The reward the floating button's sign-in gave. */
    class SignReward(val title: String?, val description: String?)

    private val tabs = HashMap<Int, MutableLiveData<EventBean<Boolean>>>()
    private val fab = HashMap<Int, MutableLiveData<EventBean<Boolean>>>()
    private val dialogs = HashMap<Int, MutableLiveData<EventBean<Boolean>>>()
    private val loading = MutableLiveData<Boolean?>()
    private var agreed = false
    private var agreementShown = false

    fun tabsLive(screenId: Int): LiveData<EventBean<Boolean>>? = tabs.getOrPut(screenId) { MutableLiveData() }

    fun fabLive(screenId: Int): LiveData<EventBean<Boolean>>? = fab.getOrPut(screenId) { MutableLiveData() }

    fun dialogLive(screenId: Int): LiveData<EventBean<Boolean>>? = dialogs.getOrPut(screenId) { MutableLiveData() }

    fun loadingLive(): LiveData<Boolean?> = loading

    /** Asks the server for today's sign-in state; the floating button follows it. */
    fun loadData(screenId: Int) {
        SignInStore.instance.checkSign { ok ->
            fab.getOrPut(screenId) { MutableLiveData() }.postValue(EventBean(20002, ok && shouldShowFab()))
            tabs.getOrPut(screenId) { MutableLiveData() }.postValue(EventBean(20003, ok))
        }
        // The update the start-up info offered, when it is newer than this version; the
        // announcement follows once the server has answered.
        val update = AppState.getInstance().updateInfo
        dialogs.getOrPut(screenId) { MutableLiveData() }.value =
            EventBean(20000, update != null && AppConfig.instance.versionCode < update.versionCode)
        ApiService.getNotice { result ->
            if (result.isSuccess) AppState.getInstance().setPromptText(result.data?.content)
            dialogs.getOrPut(screenId) { MutableLiveData() }.postValue(EventBean(20001, AppState.getInstance().isPromptRequired()))
        }
    }

    /** Refreshes today's check-in status from the server whenever the screen starts. */
    fun attach(activity: Activity) {
        ServiceLocator.instance.get(CheckInPresenter::class.java).canCheckIn()
    }

    /** Signs in for today's gift; [loadingLive] answers. */
    fun onFabClicked() {
        SignInStore.instance.fetchSignDetail { loading.postValue(it) }
    }

    fun signReward(): SignReward? =
        SignInStore.instance.signReward?.let { SignReward(it.name, it.points.toString()) }

    fun errorInfo(): ErrorInfo? = SignInStore.instance.lastError

    fun shouldShowFab(): Boolean = SignInStore.instance.shouldShowSignIn()

    fun isFabHidden(): Boolean = !shouldShowFab()

    /** The last tab (the user's own) shows a dot while today's sign-in is open. */
    fun hasUnread(screenId: Int): Boolean = shouldShowFab()

    fun updateInfo(): UpdateInfo = AppState.getInstance().updateInfo ?: UpdateInfo()

    /** The login bar shows while the account has no full login. */
    fun isBottomBarVisible(): Boolean = !AccountManager.getInstance().isFullyLoggedIn()

    fun needsAgreement(): Boolean = !agreementShown

    fun setAgreed(checked: Boolean) {
        agreed = checked
    }

    fun isAgreed(): Boolean = agreed

    fun markShown() {
        agreementShown = true
    }

    fun isModuleIntent(intent: Intent): Boolean = intent.getBooleanExtra(AppBootstrap.getLocalizedString(30117), false)

    fun getTabFromIntent(intent: Intent): Int = intent.getIntExtra(AppBootstrap.getLocalizedString(30474), -1)

    fun isValidTab(tab: Int): Boolean = TabPagerAdapter.typeToPosition.containsKey(tab)

    /** The position of the tab of type [tab] among [tabs] (position → type); 0 when it has none. */
    fun findPosition(tabs: Map<Int, Int>, tab: Int): Int = tabs.entries.firstOrNull { it.value == tab }?.key ?: 0
}
