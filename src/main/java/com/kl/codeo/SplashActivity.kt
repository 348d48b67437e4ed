/*
 * Drives app startup: it starts the application initializer, listens to it as its LoginListener,
 * shows its progress in a rounded progress bar, and then hands off to the home, link or login
 * screen before finishing. Login and startup outcomes arrive as LiveData events from
 * SplashViewModel and UserViewModel. The observers for these events are registered in initView and
 * lead into routeIfReady and routeNext. routeNext detaches the initializer listener and picks the
 * next screen from the view model's login, profile and challenge state. While the soft keyboard is
 * up, a touch only closes it.
 */
package com.kl.codeo

import account.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.result.ApiResult
import base.BaseActivity as BaseActivity2
import bootstrap.AppInitializer
import bootstrap.SplashViewModel
import route.ChallengeRoute
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.kl.module_me.ui.activity.LinkedActivity
import config.AppConfig
import home.HomeActivity
import app.ad.id.InviteManager
import app.lifecycle.AppCallbacks
import app.login2.UserViewModel
import loginapi.PermissionRoute
import app.service.ServiceLocator as Router
import stack.ActivityStack
import startup.Tracker
import app.strings.AppBootstrap
import analytics.Analytics as EventTracker
import util.GlobalLayoutListener
import toast.ToastHelper
import app.wallet.WalletState

class SplashActivity : BaseActivity2(), AppInitializer.LoginListener, GlobalLayoutListener.Callback {
    private lateinit var etInvitationCode: EditText
    private lateinit var tvExchange: TextView
    private var keyboardVisible = false
    private lateinit var clInvitationCode: ConstraintLayout
    private lateinit var crcpbProgressBar: TextRoundCornerProgressBar
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so repeated
     * reads return the same instance.
     */
    val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }

    /**
     * startWithUri restarts the splash as the only task, carrying a deep-link Uri whose query
     * parameters routeNext later reads.
     */
    companion object Launcher {
        fun startWithUri(activity: Activity, data: Uri?) {
            // 清除所有历史任务
            ActivityStack.clear()
            val intent = Intent(activity, SplashActivity::class.java)
            intent.data = data
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
        /**
         * Clears the activity stack and adds FLAG_ACTIVITY_CLEAR_TASK only when needClearTask is
         * true. The intent carries no data, so routeNext then finds no invite parameters.
         */
        fun startClearTask(activity: Activity, data1: String, data2: String,data3: String, needClearTask: Boolean = false) {
            val intent = Intent(activity, SplashActivity::class.java)
            if (needClearTask) {
                ActivityStack.clear()
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * An unchecked cast: the activity assumes the process Application is a RoamApplication.
     */
    private val roamApplication: RoamApplication
        get() = application as RoamApplication

    private fun openLoginPage() {
        Router.get().resolve(AppCallbacks::class.java).onAppStop(roamApplication)
    }

    /**
     * Set in initView and read by onLoginResult to measure how long login took.
     */
    private var startTime = 0L

    private fun observeLoginEvents() {
        // Runs after each login result posted by onLoginResult. It clears the loading flag and
        // state, completes the login, and then routes only if startup has also finished.
        splashViewModel.loginSuccessEvent.observe(this) {
            openLoginPage()
            splashViewModel.setLoading(false)
            splashViewModel.resetState()
            Router.get().resolve(PermissionRoute::class.java).getSignInRequest()
            splashViewModel.completeLogin(this)
            routeIfReady()
        }

        // A true value shows one localized message. A false value also drops the stored invite
        // code before showing another.
        splashViewModel.loginFailEvent.observe(this) {
            if (it) {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60027))
            } else {
                AccountManager.getInstance().inviteCode = null
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60024))
            }
        }
    }

    private fun observeStartup() {
        // A true session continues into the main flow and refreshes the user. A false one opens
        // the login screen with code 0 and finishes this activity.
        userViewModel.sessionEvent.observe(this) {
            if (it) {
                splashViewModel.startMainFlow(this)
                userViewModel.refreshUser()
            } else {
                splashViewModel.startChallengeFlow(this)
                crcpbProgressBar.visibility = View.GONE
                Router.get().resolve(ChallengeRoute::class.java).openLoginActivityWithCode(this, 0)
                finish()
            }
        }

        // The config flag picks the loader: the user load also refreshes the wallet state with
        // false, while the profile load does not touch the wallet.
        userViewModel.profileEvent.observe(this) {
            if (AppConfig.get().isLoginRequired()) {
                userViewModel.loadUser(roamApplication)
                Router.get().resolve(WalletState::class.java).refresh(false)
            } else {
                userViewModel.loadProfile(roamApplication)
            }
        }

        userViewModel.linkEvent.observe(this) {
            userViewModel.loadUser(roamApplication)
            Router.get().resolve(WalletState::class.java).refresh(false)
        }

        // This is the final hop to the home screen; the bar is hidden before the activity
        // finishes.
        userViewModel.homeEvent.observe(this) {
            crcpbProgressBar.visibility = View.GONE
            Router.get().resolve(HomeActivity::class.java).openMainWithBundle(this, "", null)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        System.currentTimeMillis()
        // Starting the tracker before super.onCreate places it ahead of everything the base class
        // does in onCreate.
        Tracker.get().start()
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (!hasPendingLogin() && AppConfig.get().isEnabled) {
            Router.get().resolve(AppCallbacks::class.java).onActivityAttached(this)
        }
        startTime = System.currentTimeMillis()
        EventTracker.track(this)
        splashViewModel.bindActivity(this)
        // The listener is set before init, so the initializer's onReady, onProgress and
        // onLoginResult callbacks can reach this activity from the first call.
        roamApplication.initializer.setListener(this)
        splashViewModel.prepareStartup()
        // When the business layer is already ready, init runs with its first flag true and login
        // starts at once. Otherwise init runs with false and startLogin is not called here.
        if (roamApplication.initializer.isBizReady) {
            roamApplication.initializer.init(roamApplication, true, true)
            splashViewModel.startLogin(this)
        } else {
            roamApplication.initializer.init(roamApplication, false, true)
        }
        // Observers are attached after init, but LiveData hands its latest value to a new observer
        // once the owner is started, so a value set during init still arrives.
        observeLoginEvents()
        observeStartup()
        clInvitationCode = findViewById(R.id.clInvitationCode)
        etInvitationCode = findViewById(R.id.etInvitationCode)
        tvExchange = findViewById(R.id.tvExchange)
        crcpbProgressBar = findViewById(R.id.crcpbProgressBar)

        etInvitationCode.hint = AppBootstrap.getLocalizedString(60021)
        tvExchange.text = AppBootstrap.getLocalizedString(60022)

        // The invitation-code panel starts hidden. The layout listener on its edit text reports
        // keyboard visibility through onKeyboardShown and onKeyboardHidden.
        clInvitationCode.visibility = View.GONE
        val listener = GlobalLayoutListener(etInvitationCode, this)
        etInvitationCode.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onReady() {
        splashViewModel.finishStartup()
    }

    /**
     * Measures the time from startTime and lets the view model process the response. It then posts
     * loginSuccessEvent for every result, including null, and postValue delivers it to the
     * observer on the main thread.
     */
    override fun onLoginResult(response: ApiResult<Boolean>?) {
        splashViewModel.trackLoginDuration(this, System.currentTimeMillis() - startTime)
        splashViewModel.handleLogin(response)
        splashViewModel.loginSuccessEvent.postValue(true)
    }

    /**
     * Routes only when startup has finished and no login is pending; otherwise the call does
     * nothing.
     */
    fun routeIfReady(from: Int = 0) {
        if (splashViewModel.isStartupReady() && !splashViewModel.isLoginPending()) {
            routeNext(from)
        }
    }

    fun routeNext(from: Int) {
        // Returns early only when startup is not ready and the view model is also waiting; either
        // condition alone lets routing go on.
        if (!splashViewModel.isStartupReady() && splashViewModel.isWaiting()) return
        val initializer = roamApplication.initializer
        // Detaching the listener stops further initializer callbacks from reaching this activity
        // once a route is being chosen.
        initializer.setListener(null)
        // orEmpty covers a missing Uri or parameter, and the invite code is stored only when both
        // parameters are non-empty.
        val inviteCode = intent.data?.getQueryParameter(AppBootstrap.getLocalizedString(30385)).orEmpty()
        val inviteNetworkId = intent.data?.getQueryParameter(AppBootstrap.getLocalizedString(30386)).orEmpty()

        if (!TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(inviteNetworkId)) {
            InviteManager.getInstance().setInviteCode(inviteCode)
        }
        // A logged-in user whose profile is incomplete and linkable goes to LinkedActivity; any
        // other logged-in user goes home.
        if (splashViewModel.isLoggedIn()) {
            if (!splashViewModel.isProfileComplete() && splashViewModel.isLinkable()) {
                splashViewModel.onLinkPageOpened(this)
                val linkIntent = Intent(this, LinkedActivity::class.java).apply {
                    putExtra(AppBootstrap.getLocalizedString(30944), false)
                }
                startActivity(linkIntent)
            } else {
                Router.get().resolve(HomeActivity::class.java).openMainWithBundle(this, "", null)
            }
        } else if (splashViewModel.hasChallenge()) {
            val progressMax = splashViewModel.getProgressMax()
            val progressValue = splashViewModel.getProgressValue()
            splashViewModel.showProgress(this, progressValue, progressMax)
            Router.get().resolve(ChallengeRoute::class.java).openLoginActivityWithCode(this, progressValue)
        } else {
            // Otherwise the bar is shown full at the chosen value, 133 for the special route and
            // 130 for the rest, because value and max are equal.
            val startProgress = if (splashViewModel.isSpecialRoute()) 133 else 130
            splashViewModel.showProgress(this, startProgress, startProgress)
            // For 130 with an inactive account, linking starts and the method returns without
            // finishing, so this activity stays open with its bar still visible.
            if (startProgress == 130 && !Router.get().resolve(PermissionRoute::class.java).isAccountActive()) {
                if (startProgress == 130) {
                    userViewModel.startLinking()
                }
                return
            } else {
                Router.get().resolve(ChallengeRoute::class.java).openLoginActivityWithCode(this, startProgress)
            }
        }
        // Reached by every branch except the two early returns: the bar is hidden and the splash
        // finishes.
        crcpbProgressBar.visibility = View.GONE
        finish()
    }

    /**
     * Holds the last progress value applied. A repeated value is dropped before any UI work, and
     * so is a change of max alone when the progress value is the same.
     */
    private var lastProgress = 0
    override fun onProgress(progress: Int, maxProgress: Int) {
        if (lastProgress == progress) return
        lastProgress = progress
        // The bar is touched only inside runOnUiThread, so the callback may arrive on any thread.
        // Once the activity is finishing, the bar is only hidden.
        runOnUiThread {
            if (isFinishing) {
                crcpbProgressBar.visibility = View.GONE
                return@runOnUiThread
            }
            if (crcpbProgressBar.max != maxProgress.toFloat()) {
                crcpbProgressBar.max = maxProgress.toFloat()
            }
            // Example: progress 45 with max 90 gives 45 / 90f * 100 = 50, shown as "50%". A max of
            // 0 yields Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
            crcpbProgressBar.setProgressText("${(progress / maxProgress.toFloat() * 100).toInt()}%")
            crcpbProgressBar.setProgress(progress.toFloat())
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // keyboardVisible is cleared only by onKeyboardHidden, so until the layout listener
        // reports the keyboard gone, every touch is consumed here and reaches no view.
        return if (keyboardVisible) {
            val imm =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hide the soft keyboard and consume the touch while it is shown
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            true
        } else super.dispatchTouchEvent(ev)
    }

    override fun onBackPressedHook() {
    }

    /**
     * Reports auto-login as disabled for this activity.
     */
    override fun isAutoLoginEnabled(): Boolean {
        return false
    }

    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}
}
