package bootstrap

import account.AccountManager
import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.Analytics
import app.App
import app.login2.UserViewModel
import loginrecord.LoginRecordManager
import app.result.ApiResult
import startup.Tracker

/**
 * The splash's start-up state: whether start-up reported ready, whether the login is still owed,
 * the progress shown, and where a finished start-up leads.
 */
class SplashViewModel : ViewModel() {
    /** Posted once the start-up login has answered (whatever its outcome). */
    val loginSuccessEvent = MutableLiveData<Boolean>()
    /** A failed start-up login: true for a plain failure, false when the invite code went with it. */
    val loginFailEvent = MutableLiveData<Boolean>()

    private var activity: Activity? = null
    private var startupReady = false
    private var waiting = false
    private var loginPending = false
    private var loading = false
    private var progressValue = 0
    private var progressMax = PROGRESS_STEPS

    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    override fun onCleared() {
        activity = null
    }

    /** Start-up is running: routing waits for [finishStartup]. */
    fun prepareStartup() {
        startupReady = false
        waiting = true
        loading = true
    }

    fun finishStartup() {
        startupReady = true
        waiting = false
    }

    /** The start-up login is under way; routing waits for its answer. */
    fun startLogin(activity: Activity) {
        loginPending = true
        Analytics.trackLaunch(activity, LOGIN_STARTED)
    }

    fun handleLogin(response: ApiResult<Boolean>?) {
        loginPending = false
        // No answer means no login was attempted (no saved session): nothing failed.
        if (response == null || response.isSuccess) return
        loginFailEvent.postValue(TextUtils.isEmpty(AccountManager.getInstance().inviteCode))
    }

    fun trackLoginDuration(activity: Activity, durationMs: Long) {
        Analytics.trackLaunch(activity, durationMs, Tracker.get().elapsed())
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun resetState() {
        progressValue = 0
        progressMax = PROGRESS_STEPS
    }

    /**
     * A login that left a full session starts the main flow; without one the routing that follows
     * decides (the login page, or the server's check of this device's account first).
     */
    fun completeLogin(owner: ViewModelStoreOwner) {
        if (isLoggedIn()) ViewModelProvider(owner).get(UserViewModel::class.java).checkSession()
    }

    fun startMainFlow(activity: Activity) {
        Analytics.trackOpen(activity, MAIN_FLOW)
    }

    fun startChallengeFlow(activity: Activity) {
        Analytics.trackOpen(activity, CHALLENGE_FLOW)
    }

    fun onLinkPageOpened(activity: Activity) {
        Analytics.trackOpen(activity, LINK_FLOW)
    }

    fun isStartupReady(): Boolean = startupReady

    fun isLoginPending(): Boolean = loginPending

    fun isWaiting(): Boolean = waiting

    fun isLoggedIn(): Boolean = AccountManager.getInstance().isFullyLoggedIn()

    fun isProfileComplete(): Boolean = AccountManager.getInstance().hasUserProfile()

    /** No Google/Facebook account was linked on this device yet. */
    fun isLinkable(): Boolean =
        activity?.let { !LoginRecordManager.getInstance().hasThirdLogin(it.application as App) } ?: false

    /** The user logged out before: the login page opens with the progress reached. */
    fun hasChallenge(): Boolean = AccountManager.getInstance().isVerified()

    fun getProgressMax(): Int = progressMax

    fun getProgressValue(): Int = progressValue

    /** The splash was opened with a link (CTAppLinkActivity): its own login entry. */
    fun isSpecialRoute(): Boolean = activity?.intent?.data != null

    fun showProgress(activity: Activity, value: Int, max: Int) {
        progressValue = value
        progressMax = max
        (activity as? AppInitializer.LoginListener)?.onProgress(value, max)
    }

    private companion object {
        const val PROGRESS_STEPS = 8
        const val LOGIN_STARTED = 0
        const val MAIN_FLOW = 1
        const val CHALLENGE_FLOW = 2
        const val LINK_FLOW = 3
    }
}
