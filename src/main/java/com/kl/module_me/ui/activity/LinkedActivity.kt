/*
 * Runs a screen that links a Google or Facebook identity to the current account and then routes
 * the user onward. A tap on a link button gets the social profile in one of two ways. With native
 * login, a service builds it at once. Otherwise an SDK helper calls back into onSignInSuccess or
 * onUserInfo. Either path stores it in the matching pending field, sets loginType and passes the
 * id to AccountViewModel.updateLoginIds. From there the view model's LiveData streams drive the
 * flow: account state triggers loginWithSocial, login status may open the bottom dialog, its
 * button 0 fetches bind info, a successful bind refreshes unbind status, and the unbind or
 * login-success result records the login and navigates. Observers read the pending fields and
 * loginType, so those must be set before the view model emits.
 */
package com.kl.module_me.ui.activity

import app.account.AccountRepository
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import config.AppConfig
import dialog.BottomDialog
import app.login.FacebookLoginHelper
import app.google.login.GoogleSignInHelper
import home.HomeActivity
import dialog.LoadingDialog
import app.model.user.LoginInfo
import res.Color2
import res.Id
import app.res.LayoutRes
import loginapi.LogoutEvent
import loginapi.PermissionRoute
import app.service.ServiceLocator
import stack.ActivityStack
import app.strings.AppBootstrap
import utils.ClipboardHelper
import toast.ToastHelper
import app.viewmodel2.AccountViewModel

/**
 * Acts as its own click listener for both link buttons, its own listener for both social helpers
 * and the bottom dialog's button listener, so all of their results land in this one class.
 */
class LinkedActivity : BaseActivity(), View.OnClickListener,
    FacebookLoginHelper.LoginListener,
    GoogleSignInHelper.GoogleSignInListener,
    BottomDialog.DialogListener {

    /**
     * Views are bound in initViews, so reading any of them before onPageCreate has run initViews
     * throws.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvAccountId: TextView
    private lateinit var tvUid: TextView
    private lateinit var tvGoogleLink: TextView
    private lateinit var tvFacebookLink: TextView
    private lateinit var ivGoogleIcon: ImageView
    private lateinit var ivFacebookIcon: ImageView
    private lateinit var tvTip: TextView
    private lateinit var tvGoogle: TextView
    private lateinit var tvFacebook: TextView

    /**
     * Created on first use and scoped to this activity, so every observer and call below shares
     * one instance.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    /**
     * Starts true and is overwritten in onPageCreate only when no user profile exists. When it is
     * false, both the back key and the back icon are blocked with a toast, and it also picks the
     * route taken after a successful unbind.
     */
    private var isRootEntry = true
    // 0 = Facebook, 1 = Google, 2 = none chosen yet
    private var loginType = 2
    /**
     * Each link path clears the other pending field, so after any path at most one of the two
     * holds a value. bindAccount nulls the one it records.
     */
    private var pendingGoogleInfo: LoginInfo.GoogleInfo? = null
    private var pendingFacebookInfo: LoginInfo.FacebookInfo? = null
    /**
     * Latest value from the account-state stream. The login-success observer treats loggedIn
     * together with a false value here as the case that needs the login or user-info screen.
     */
    private var isLinkable = true
    private lateinit var googleLogin: GoogleSignInHelper
    private lateinit var facebookLogin: FacebookLoginHelper
    private var bottomDialog: BottomDialog? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Shared by onKeyDown and onLinkClick, which throttle the back toast to one per 1000 ms. It
     * starts at 0, so the first press always shows the toast.
     */
    private var lastBackToastTime: Long = 0

    /**
     * Builds the confirm dialog, then binds views and texts, creates the loading dialog and
     * finally applies server link state. It must run before observeViewModel, whose observers use
     * both dialogs.
     */
    private fun initViews() {
        bottomDialog = BottomDialog.create(this, this)
        bottomDialog!!.setBlurDegree(4, 6)
        bottomDialog!!.setTitle(AppBootstrap.getLocalizedString(60524))
        bottomDialog!!.setContent(
                AppBootstrap.getLocalizedString(60071),
                AppBootstrap.getLocalizedString(60525)
        )
        bottomDialog!!.setConfirm(AppBootstrap.getLocalizedString(60526), 3)
        bottomDialog!!.showOuterMaskView(false, false)
        bottomDialog!!.setAnimationsEnable(true)

        tvTitle = findViewById(Id.tv_title)
        tvAccountId = findViewById(Id.tv_account_id)
        tvUid = findViewById(Id.tv_uid)
        tvGoogleLink = findViewById(Id.tv_google_link)
        tvFacebookLink = findViewById(Id.tv_facebook_link)
        ivGoogleIcon = findViewById(Id.iv_google_icon)
        ivFacebookIcon = findViewById(Id.iv_facebook_icon)
        tvTip = findViewById(Id.tv_tip)
        tvGoogle = findViewById(Id.tv_google)
        tvFacebook = findViewById(Id.tv_facebook)

        tvTitle.text = AppBootstrap.getLocalizedString(60454)
        tvTip.text = AppBootstrap.getLocalizedString(60453)
        tvFacebookLink.text = AppBootstrap.getLocalizedString(60391)
        tvGoogleLink.text = AppBootstrap.getLocalizedString(60391)
        tvGoogle.text = AppBootstrap.getLocalizedString(30933)
        tvFacebook.text = AppBootstrap.getLocalizedString(30934)
        this.tvAccountId.text = AppBootstrap.getLocalizedString(60462)

        // The field is set before any observer can fire, because every observer path calls dismiss
        // on it.
        val loadingDialog = LoadingDialog(this)
        this.loadingDialog = loadingDialog
        loadingDialog.setMessage(
                AppBootstrap.getLocalizedString(60437)
        )
        // Called last because it writes to the link views bound above.
        refreshUidAndButtons()
    }

    /**
     * Shows the access token in the uid view and sets each link button from the server record.
     * With facebookId "abc" and googleId null, Facebook turns disabled with the linked text and
     * colour, and Google stays enabled in white. A null record leaves both buttons as they were.
     */
    private fun refreshUidAndButtons() {
        this.tvUid.text = AccountRepository.getInstance().accessToken
        val serverDataRecord = AccountRepository.getInstance().getServerData()
        if (serverDataRecord != null) {
            // A link button stays clickable only while no account id is bound
            tvFacebookLink.setIsPresent(serverDataRecord.facebookId.isNullOrEmpty())
            tvGoogleLink.setIsPresent(serverDataRecord.googleId.isNullOrEmpty())
            updateLinkStyle(tvFacebookLink, ivFacebookIcon)
            updateLinkStyle(tvGoogleLink, ivGoogleIcon)
        }
    }

    /**
     * Only toggles isEnabled. updateLinkStyle then reads that flag, which makes the enabled state
     * the single source for both text and icon.
     */
    private fun TextView.setIsPresent(bl : Boolean){
        isEnabled = bl
    }
    
    private fun setupListeners() {
        this.tvGoogleLink.setOnClickListener(this)
        this.tvFacebookLink.setOnClickListener(this)
        // Copies whatever tvUid currently shows, which is the access token set in
        // refreshUidAndButtons.
        tvUid.setOnClickListener { ClipboardHelper.copy(this@LinkedActivity, tvUid) }
        // The back icon goes through the companion's onLinkClick, which applies the same
        // root-entry rule as the back key.
        findViewById<ImageView>(Id.iv_back).setOnClickListener {
            onLinkClick(this@LinkedActivity, it)
        }
        run {
            findViewById<TextView>(Id.tv_feedback).apply {
                visibility = View.VISIBLE
                setOnClickListener { v -> openFeedback(this@LinkedActivity, this, v) }
                text = AppBootstrap.getLocalizedString(60451)
                setTextColor(
                        ContextCompat.getColor(this@LinkedActivity, Color2.feedback_text)
                )
            }
        }
    }

    /**
     * Registers five lifecycle-bound observers. It is called once from onPageCreate, after the
     * views and dialogs exist.
     */
    private fun observeViewModel() {
        val viewModel = this.viewModel
        (viewModel.getLoginStatusLive()).observe(this) { loginStatus ->
            if (loginStatus == null || loginStatus != 2) {
                if (loginStatus != null && loginStatus == 3) {
                    viewModel.loadSessionState()
                    return@observe
                } else {
                    ToastHelper.show(
                            this@LinkedActivity,
                            AppBootstrap.getLocalizedString(60519)
                    )
                    return@observe
                }
            }
            loadingDialog.dismiss()
            // With status 2, a logged-in user gets the bottom dialog, whose button 0 continues the
            // bind, and anyone else gets a toast.
            if (viewModel.loggedIn) {
                bottomDialog?.show()
                return@observe
            }
            ToastHelper.show(
                    this@LinkedActivity,
                    AppBootstrap.getLocalizedString(60443)
            )
        }

        val viewModel2 = this.viewModel
        (viewModel2.getAccountStateLive()).observe(this) { z ->
            this@LinkedActivity.isLinkable = z
            viewModel2.loginWithSocial(
                    this@LinkedActivity.pendingGoogleInfo,
                    this@LinkedActivity.pendingFacebookInfo
            )
        }
        val viewModel3 = this.viewModel
        (viewModel3.getUnbindResultLive()).observe(this) { unbindSuccess ->
            loadingDialog.dismiss()
            refreshUidAndButtons()
            if (unbindSuccess) {
                // bindAccount reads the pending info for loginType, so it has to run before
                // anything clears that field.
                setLinkButtonDisabled(this@LinkedActivity.loginType)
                bindAccount(this@LinkedActivity.loginType)
                ToastHelper.show(
                        this@LinkedActivity,
                        AppBootstrap.getLocalizedString(60442)
                )
                // Routing on success: root entry without VIP finishes every other stacked
                // activity, opens main and finishes. Root entry with VIP only finishes. A non-root
                // entry with more than two activities only finishes. A non-root entry with two or
                // fewer opens main first.
                if (isRootEntry || ActivityStack.size() > 2) {
                    if (isRootEntry) {
                        if (!AccountRepository.getInstance().isVipEnable()) {
                            // Skips this activity so it can still open main before finishing
                            // itself.
                            for (activity in ActivityStack.getAll()) {
                                if (activity == this@LinkedActivity) {
                                    continue
                                } else {
                                    activity.finish()
                                }
                            }
                            ServiceLocator.get()
                                    .getService<HomeActivity>(HomeActivity::class.java)
                                    .openMainWithBundle(this@LinkedActivity, null, null)
                        }
                    }
                } else {
                    ServiceLocator.get()
                            .getService<HomeActivity>(HomeActivity::class.java)
                            .openMainWithBundle(this@LinkedActivity, null, null)
                }
                this@LinkedActivity.finish()
            } else {
                ServiceLocator.get()
                        .getService<PermissionRoute>(PermissionRoute::class.java)
                        .showErrorToast(
                                this@LinkedActivity,
                                AccountRepository.getInstance().failureBean()?.code ?: 134
                        )
            }
        }
        val viewModel4 = this.viewModel
        (viewModel4.getLoginSuccessLive()).observe(this) { loginSuccess ->
            if (loginSuccess) {
                loadingDialog.dismiss()
                setLinkButtonDisabled(this@LinkedActivity.loginType)
                bindAccount(this@LinkedActivity.loginType)
                // Logged in but not linkable: the user is sent to the login screen, or, for a
                // social login, to the user-info screen with request code 20000, which
                // onActivityResult answers by finishing with RESULT_OK.
                if (viewModel4.loggedIn && !isLinkable) {
                    ToastHelper.show(
                            this@LinkedActivity,
                            AppBootstrap.getLocalizedString(60441)
                    )
                    // The boolean's key comes from the localized string table, the same way the
                    // other keys and texts in this class do.
                    getApp().keyValueStore.putBoolean(
                            AppBootstrap.getLocalizedString(
                                    30060
                            ), true
                    )
                    if (!viewModel4.isSocialLogin) {
                        ServiceLocator.get()
                                .getService<LogoutEvent>(LogoutEvent::class.java)
                                .openLoginActivity(this@LinkedActivity)
                        this@LinkedActivity.finish()
                    } else {
                        ServiceLocator.get()
                                .getService<LogoutEvent>(LogoutEvent::class.java)
                                .openUserInfoActivityForResult(
                                        this@LinkedActivity,
                                        20000,
                                        viewModel4.loginType
                                )
                    }
                } else {
                    ToastHelper.show(
                            this@LinkedActivity,
                            AppBootstrap.getLocalizedString(60442)
                    )
                }
            } else {
                loadingDialog.dismiss()
                viewModel4.showLoginError(this@LinkedActivity)
            }
        }
        // A successful bind closes the bottom dialog but keeps the loading dialog up. The unbind
        // observer dismisses it once refreshUnbindStatus reports back.
        this.viewModel.getBindResultLive().observe(this) { bindSuccess ->
            if (bindSuccess) {
                bottomDialog?.dismiss()
                this@LinkedActivity.viewModel.refreshUnbindStatus()
                return@observe
            }
            loadingDialog.dismiss()
            ToastHelper.show(
                    this@LinkedActivity,
                    AppBootstrap.getLocalizedString(60523)
            )
        }
    }

    /**
     * Records the login with the access token, or an empty string when the token is null, and the
     * pending info for the type, then nulls that field so it is not recorded again. Any type other
     * than 0 or 1, such as the initial 2, records nothing.
     */
    private fun bindAccount(loginType: Int) {
        when (loginType) {
            1 -> {
                ServiceLocator.get()
                        .getService<PermissionRoute>(PermissionRoute::class.java)
                        .recordLogin(getApp(), loginType, AccountRepository.getInstance().accessToken ?: "", pendingGoogleInfo, null)
                pendingGoogleInfo = null
            }

            0 -> {
                ServiceLocator.get()
                        .getService<PermissionRoute>(PermissionRoute::class.java)
                        .recordLogin(getApp(), loginType, AccountRepository.getInstance().accessToken ?: "", null, pendingFacebookInfo)
                pendingFacebookInfo = null
            }
        }
    }

    /**
     * Gives the same disabled look as updateLinkStyle, but picks the button by loginType instead
     * of its enabled flag. Any type other than 0 or 1 changes nothing.
     */
    private fun setLinkButtonDisabled(loginType: Int) {
        when (loginType) {
            1 -> {
                tvGoogleLink.isEnabled = false
                tvGoogleLink.text = AppBootstrap.getLocalizedString(60392)
                tvGoogleLink.setTextColor(
                        ContextCompat.getColor(
                                this@LinkedActivity,
                                Color2.linked_text
                        )
                )
                ivGoogleIcon.isSelected = true
            }

            0 -> {
                tvFacebookLink.isEnabled = false
                tvFacebookLink.text = AppBootstrap.getLocalizedString(60392)
                tvFacebookLink.setTextColor(
                        ContextCompat.getColor(
                                this@LinkedActivity,
                                Color2.linked_text
                        )
                )
                ivFacebookIcon.isSelected = true
            }
        }
    }

    /**
     * An enabled button shows the unlinked text in white. A disabled one shows the linked text and
     * colour, and its icon is marked selected.
     */
    private fun updateLinkStyle(tvLink: TextView, ivIcon: ImageView) {
        val isAvailable = tvLink.isEnabled
        if (isAvailable) {
            tvLink.text = AppBootstrap.getLocalizedString(60391)
            tvLink.setTextColor(Color.WHITE)
        } else {
            tvLink.text = AppBootstrap.getLocalizedString(60392)
            tvLink.setTextColor(
                    ContextCompat.getColor(
                            this@LinkedActivity,
                            Color2.linked_text
                    )
            )
        }
        ivIcon.isSelected = !isAvailable
    }

    /**
     * The helper gets this activity both as its host and as its listener. It must exist before any
     * click and before onActivityResult, which use it.
     */
    private fun initGoogleLogin() {
        googleLogin = GoogleSignInHelper(this, this)
    }

    private fun initFacebookLogin() {
        facebookLogin = FacebookLoginHelper(this, this)
    }

    /**
     * When the provider is enabled, native login builds the profile through the LogoutEvent
     * service and starts the id update straight away. Otherwise the SDK helper is started and its
     * result comes back through this activity's listener methods. A disabled provider only shows a
     * toast.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            Id.tv_google_link -> {
                if (AppConfig.get().isGoogleEnabled) {
                    if (AppConfig.get().isNativeLogin) {
                        ServiceLocator.get()
                            .getService<LogoutEvent>(LogoutEvent::class.java)
                            .buildGoogleLoginInfo(getApp(), loadingDialog)
                            .also {
                                // run receives the same built object, so pendingGoogleInfo and the
                                // receiver are the same value here.
                                this.pendingGoogleInfo = it
                            }.run {
                                this@LinkedActivity.pendingFacebookInfo = null
                                this@LinkedActivity.loginType = 1
                                this@LinkedActivity.viewModel.updateLoginIds(
                                        this@LinkedActivity.pendingGoogleInfo!!.id,
                                        null
                                )
                            }
                    } else {
                        googleLogin.startSignIn()
                    }
                } else {
                    ToastHelper.show(
                            this@LinkedActivity,
                            AppBootstrap.getLocalizedString(60148)
                    )
                    return
                }
            }

            Id.tv_facebook_link -> {

                if (AppConfig.get().isFacebookEnabled) {

                    if (AppConfig.get().isNativeLogin) {
                        ServiceLocator.get()
                            .getService<LogoutEvent>(LogoutEvent::class.java)
                            .buildFacebookLoginInfo(getApp(), loadingDialog)
                            .also {
                                this.pendingFacebookInfo = it
                            }.run {
                                this@LinkedActivity.pendingGoogleInfo = null
                                this@LinkedActivity.loginType = 0
                                // The receiver here is the built Facebook info, so its id is the
                                // one that was just stored.
                                this@LinkedActivity.viewModel.updateLoginIds(
                                        null,
                                        this.id
                                )
                            }
                    } else {
                        // This activity is the helper's listener. Activity results are forwarded
                        // to the helper's callback manager in onActivityResult.
                        facebookLogin.login()
                    }
                } else {
                    ToastHelper.show(
                            this,
                            AppBootstrap.getLocalizedString(60147)
                    )
                }
            }

            else -> {}
        }
    }

    override fun onLoginCancel(message: String) {
        ToastHelper.show(this, message)
    }

    /**
     * A null message is dropped without a toast.
     */
    override fun onLoginError(errorMessage: String?) {
        errorMessage?.let {
            ToastHelper.show(this, errorMessage)
        }
    }

    /**
     * Saves the Facebook id, or an empty string, as a type 0 third-party login. It then puts the
     * profile into the shared sign-in request with google cleared, and begins the id update.
     * Unlike the native path, this one also refreshes logged-in state and shows the loading dialog
     * first.
     */
    override fun onUserInfo(facebookInfoBean: LoginInfo.FacebookInfo) {
        ServiceLocator.get().getService<LogoutEvent>(LogoutEvent::class.java).saveThirdPartyLogin(
                getApp(),
                0,
                facebookInfoBean.id ?: ""
        )
        ServiceLocator.get().getService<PermissionRoute>(PermissionRoute::class.java).getSignInRequest()
                .apply {
                    this.facebook = facebookInfoBean
                    this.google = null
                }.also {
                    this.pendingFacebookInfo = facebookInfoBean
                }.run {
                    this@LinkedActivity.pendingGoogleInfo = null
                    this@LinkedActivity.viewModel.refreshLoggedIn()
                    loadingDialog.show()
                    this@LinkedActivity.loginType = 0
                    this@LinkedActivity.viewModel.updateLoginIds(null, facebookInfoBean.id)
                }
    }

    /**
     * The order matters. The layout must be set before the views are looked up, the helpers before
     * initViews, and the observers last so that the views and dialogs they touch already exist.
     */
    override fun onPageCreate(savedInstanceState: Bundle?) {
        super.onPageCreate(savedInstanceState)
        setContentView(LayoutRes.activity_linked)
        getImmersive().attach(this)
        viewModel.readLoginType(intent)
        this@LinkedActivity.viewModel.refreshLoggedIn()
        if (!ServiceLocator.get().getService<PermissionRoute>(PermissionRoute::class.java).hasUserProfile()) {
            // The extra's key is read from the string table. When the extra is absent the value is
            // false, which makes back navigation blocked.
            this@LinkedActivity.isRootEntry = intent.getBooleanExtra(AppBootstrap.getLocalizedString(30944), false)
        }
        initGoogleLogin()
        initFacebookLogin()
        initViews()
        setupListeners()
        observeViewModel()
    }

    /**
     * Nothing is restored or saved, so pending profiles and loginType start over whenever the
     * activity is recreated.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    /**
     * Touches outside the page do not close it.
     */
    override fun isCloseOnTouchOutside(): Boolean = false

    /**
     * Button 0 starts the bind fetch behind the loading dialog. Button 3 is ignored. Any other
     * button dismisses the dialog and signs out of Google if enabled, otherwise Facebook. Only the
     * Google path dismisses the loading dialog from a callback; Facebook dismisses it after logout.
     */
    override fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog) {
        when (btnType) {
            0 -> {
                loadingDialog.show()
                // The result arrives in the bind-result observer registered in observeViewModel.
                this@LinkedActivity.viewModel.fetchBindInfo()
            }

            3 -> {
            }

            else -> {
                dialog.dismiss()
                if (AppConfig.get().isGoogleEnabled) {
                    loadingDialog.show()
                    googleLogin.signOut {
                        loadingDialog.dismiss()
                    }
                } else if (AppConfig.get().isFacebookEnabled) {
                    loadingDialog.show()
                    facebookLogin.logout()
                    loadingDialog.dismiss()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keycode 4 is the back key. Off root entry it is consumed, and the toast shows at most
        // once per second: presses at 0, 500 and 1200 ms show toasts at 0 and 1200 only, because
        // the timestamp moves only when a toast is shown.
        if (keyCode == 4 && !isRootEntry) {
            if (System.currentTimeMillis() - lastBackToastTime > 1000L) {
                ToastHelper.show(
                        this@LinkedActivity,
                        AppBootstrap.getLocalizedString(60439)
                )
                lastBackToastTime = System.currentTimeMillis()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Saves the Google id as a type 1 third-party login. It then fills the shared sign-in request
     * with a GoogleInfo copied from the account, with facebook cleared, and mirrors that into the
     * pending fields before the id update starts.
     */
    override fun onSignInSuccess(account: GoogleSignInAccount) {
        ServiceLocator.get().getService<LogoutEvent>(LogoutEvent::class.java).saveThirdPartyLogin(getApp(), 1, account.id!!)
        ServiceLocator.get().getService<PermissionRoute>(PermissionRoute::class.java).getSignInRequest().apply {
            this.google = LoginInfo.GoogleInfo().apply {
                this.id = account.id
                this.displayName = account.displayName
                this.email = account.email
                this.familyName = account.familyName
                this.givenName = account.givenName
                this.idToken = account.idToken
                this.photoUrl = account.photoUrl.toString()
                this.serverAuthCode = account.serverAuthCode
            }
            this.facebook = null
        }.also {
            this.pendingGoogleInfo = it.google
        }.run {
            this@LinkedActivity.pendingFacebookInfo = null
            loadingDialog.show()
            this@LinkedActivity.loginType = 1
            this@LinkedActivity.viewModel.updateLoginIds(this.google!!.id, null)
        }
    }

    override fun onSignInError(errorMessage: String) {
        ToastHelper.show(this, errorMessage)
    }

    /**
     * Every result is first forwarded to the Facebook callback manager, if one exists. Code 20000
     * is the user-info screen opened by the login-success observer. Code 1000 is parsed as a
     * Google sign-in result and passed to the helper, which then calls onSignInSuccess or
     * onSignInError.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (facebookLogin.getCallbackManager())?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20000) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        Intent(this, LinkedActivity::class.java)
        if (requestCode == 1000) {
            GoogleSignIn.getSignedInAccountFromIntent(
                    data
            ).also {
                googleLogin.handleSignInResult(it)
            }
        }
    }

    /**
     * Removes four of the observers explicitly. Observers bound to this lifecycle are detached on
     * destroy anyway.
     */
    override fun onPageDestroy() {
        super.onPageDestroy()
        viewModel.getUnbindResultLive().removeObservers(this)
        viewModel.getLoginStatusLive().removeObservers(this)
        viewModel.getAccountStateLive().removeObservers(this)
        viewModel.getLoginSuccessLive().removeObservers(this)
    }

    companion object {

        /**
         * Opens the feedback screen using the tapped TextView's context.
         */
        fun openFeedback(
                mActivity: LinkedActivity,
                mToolbar: TextView,
                v: View
        ) {
            mActivity.startActivity(Intent(mToolbar.context, FeedbackActivity::class.java))
        }

        /**
         * On root entry the icon leaves the page. Otherwise it only shows the throttled toast, and
         * since it shares lastBackToastTime with onKeyDown, the back key and the icon together
         * show at most one toast per second.
         */
        fun onLinkClick(mActivity: LinkedActivity, v: View) {
            if (mActivity.isRootEntry) {
                mActivity.finishPage()
                return
            }
            if (System.currentTimeMillis() - mActivity.lastBackToastTime > 1000) {
                ToastHelper.show(
                        mActivity,
                        AppBootstrap.getLocalizedString(60439)
                )
                mActivity.lastBackToastTime = System.currentTimeMillis()
            }
        }
    }
}
