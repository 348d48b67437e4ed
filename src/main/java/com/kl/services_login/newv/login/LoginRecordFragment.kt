/*
 * Shows a remembered Google or Facebook account for a one-tap "continue as" login, with a
 * collapsible list for choosing another stored account, and drives account binding through
 * BindAccountViewModel. A tap on the login view, or a third-party sign-in callback, calls
 * bindThirdParty. The LiveData observers then carry the flow forward: bind status, then profile
 * and token binding, and finally login, which closes the activity. accountType is shared state:
 * bindAccount and the click handlers set it, and the bindStatus observer reads it later to decide
 * which record to save, so it must still match the account being bound when that result arrives.
 */
package com.kl.services_login.newv.login

import util.AccountNameFormatter
import util.LoginFlowHelper
import toast.ToastHelper
import resources.DrawableResources
import resources.LayoutResources
import resources.ResourceIds
import records.AccountInfo
import adapter.AccountItemListener
import adapter.AccountListAdapter
import config.AppConfig
import config.ThirdPartyInfo
import store.LoginCache
import loginrecord.LoginRecordManager
import app.model.user.LoginInfo
import account.AccountManager
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.fragment.VisibilityAware
import app.login2.BindAccountViewModel
import app.loginui.LoginDialogHelper
import app.strings.AppBootstrap
import app.update.ui.ConfirmDialog
import app.wallet.WalletState
import app.result.ErrorInfo as FailureBean
import analytics.Analytics
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.services_login.newv.base.BaseLoginFragment
import stack.ActivityStack
import app.service.ServiceLocator
import home.HomeActivity
import auth.AuthService

class LoginRecordFragment : BaseLoginFragment(), View.OnClickListener, AccountItemListener,
    VisibilityAware {
    /**
     * Created lazily on first access, which happens in initViews. ViewModelProvider(this) scopes
     * it to this fragment, so it survives configuration changes together with the fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(BindAccountViewModel::class.java)
    }

    private lateinit var ivClose: ImageView
    private lateinit var ivArrow: ImageView
    private lateinit var ivIconAccountType: ImageView
    private lateinit var tvContinueAs: TextView
    private lateinit var tvAccountEmail: TextView
    private lateinit var tvUserId: TextView
    private lateinit var tvLoginRecordTip: TextView
    private lateinit var tvLogin: TextView
    private lateinit var tvChangeOtherAccount: TextView
    private lateinit var clSelectionLayout: ConstraintLayout
    private lateinit var clLoginBottom: ConstraintLayout

    private lateinit var rvAccountList: RecyclerView
    private lateinit var rvAdapter: AccountListAdapter
    private lateinit var loginTipDialog: ConfirmDialog
    /**
     * Account shown in the header and used by the login tap. It starts as the first third-party
     * account in initViews and is replaced when a list item is clicked.
     */
    private var selectedAccount: AccountInfo? = null

    // 1: Google account, 0: Facebook account
    private var accountType = -1
    /**
     * Set by the host through setLoginType and copied into accountType on the change-account tap.
     * While it is still -1, that tap matches neither branch and does nothing.
     */
    private var loginType = -1

    override fun getLayoutId(): Int {
        return LayoutResources.loginRecord
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.createView(inflater, container, savedInstanceState)
        val rootView = inflateRootView(inflater, container, savedInstanceState)
        // Paired with LoginFlowHelper.detach in the close, back and dialog-result paths, which all
        // tear this view down.
        LoginFlowHelper.attach(loginActivity)
        // initViews must run before bindClickListeners and observeViewModel, because both touch
        // lateinit views that would otherwise throw UninitializedPropertyAccessException.
        initViews(rootView)
        bindClickListeners()
        observeViewModel()
        return rootView
    }

    private fun initViews(rootView: View) {
        ivClose = rootView.findViewById(ResourceIds.ivClose)
        ivArrow = rootView.findViewById(ResourceIds.ivArrow)
        ivIconAccountType = rootView.findViewById(ResourceIds.ivIconAccountType)
        tvContinueAs = rootView.findViewById(ResourceIds.tvContinueAs)
        tvAccountEmail = rootView.findViewById(ResourceIds.tvAccountEmail)
        tvUserId = rootView.findViewById(ResourceIds.tvUserId)
        tvLoginRecordTip = rootView.findViewById(ResourceIds.tvLoginRecordTip)
        tvLogin = rootView.findViewById(ResourceIds.tvLogin)
        tvChangeOtherAccount = rootView.findViewById(ResourceIds.tvChangeOtherAccount)

        clLoginBottom = rootView.findViewById(ResourceIds.clLoginBottom)
        clSelectionLayout = rootView.findViewById(ResourceIds.clSelectionLayout)
        rvAccountList = rootView.findViewById(ResourceIds.accountList)

        tvContinueAs.text = AppBootstrap.getLocalizedString(60156)
        tvLoginRecordTip.text = AppBootstrap.getLocalizedString(60157)
        tvChangeOtherAccount.text =
            AppBootstrap.getLocalizedString(60158)
        tvLogin.text = AppBootstrap.getLocalizedString(60087)

        // The first stored account is the default selection. Calling bindAccount here also sets
        // accountType to match it.
        selectedAccount = viewModel.getThirdPartyAccounts(loginActivity.app)[0]
        bindAccount(selectedAccount)

        rvAccountList.layoutManager = LinearLayoutManager(loginActivity)
        rvAdapter = AccountListAdapter()
        // The adapter gets the list from a separate call. onAccountItemClick maps a clicked
        // position back through the same call, so both must return the accounts in the same order.
        rvAdapter.setAccounts(viewModel.getThirdPartyAccounts(loginActivity.app))
        rvAdapter.setListener(this)
        rvAccountList.adapter = rvAdapter

        // 3509 is the dialog type passed back to onLoginDialogResult, which reacts only to that
        // value.
        loginTipDialog = ConfirmDialog(loginActivity, 3509)
    }

    /**
     * Answers VisibilityAware with Fragment.isVisible.
     */
    override fun isFragmentVisible(): Boolean = isVisible

    fun setLoginType(loginType: Int) {
        this.loginType = loginType
    }

    private fun bindClickListeners() {
        ivClose.setOnClickListener(this)
        clSelectionLayout.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvChangeOtherAccount.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Observers are registered with the fragment as LifecycleOwner, so they only receive
        // results while it is at least started. On failure the loading dialog is dismissed and
        // loginTipDialog is shown with this fragment as its listener, so its button result comes
        // back through onLoginDialogResult.
        viewModel.thirdParty.observe(this) { isSuccess: Boolean? ->
            if (isSuccess!!) {
                viewModel.requestLoginStatus()
            } else {
                loadingDialog.dismiss()
                loginTipDialog.setTitle(AppBootstrap.getLocalizedString(60159))
                    .setMessage(
                        AppBootstrap.getLocalizedString(60161)
                    )
                    .setPositiveButton(AppBootstrap.getLocalizedString(60088))
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .setListener(this@LoginRecordFragment)
                    .show()
            }
        }

        viewModel.bindStatus.observe(this) { isSuccess: Boolean? ->
            if (isSuccess!!) {
                // 保存登录记录
                if (accountType == 1) {
                    // Saves a type-1 record with the cached Google info and no Facebook info. A
                    // null access token is stored as an empty string.
                    LoginRecordManager.getInstance()
                        .saveRecord(
                            loginActivity.app,
                            1,
                            AccountRepository.getInstance().accessToken
                                ?: "",
                            LoginCache.getInstance().getGoogleInfo(),
                            null
                        )

                    LoginDialogHelper.handleThirdLogin(
                        loginActivity.app,
                        1,
                        LoginCache.getInstance().getGoogleInfo()?.id!!
                    )
                    // The cached Google info is cleared once used, so a later Facebook bind cannot
                    // pick it up.
                    LoginCache.getInstance().setGoogleInfo(null)
                } else if (accountType == 0) {
                    // Mirror of the Google branch: a type-0 record with only the cached Facebook
                    // info, and the token passed on instead of an id.
                    LoginRecordManager.getInstance()
                        .saveRecord(
                            loginActivity.app,
                            0,
                            AccountRepository.getInstance().accessToken
                                ?: "",
                            null,
                            LoginCache.getInstance().facebookInfo
                        )
                    LoginDialogHelper.handleThirdLogin(
                        loginActivity.app,
                        0,
                        LoginCache.getInstance().facebookInfo?.token!!
                    )
                    LoginCache.getInstance().facebookInfo = null
                }

                // When social login is disabled, the profile is requested first and the profile
                // observer continues to token binding. Otherwise token binding and the wallet
                // refresh start at once.
                if (!AppConfig.getInstance().isSocialLoginEnabled()) {
                    viewModel.requestProfile(loginActivity.app)
                } else {
                    viewModel.requestTokenBind(loginActivity.app)
                    ServiceLocator.current().get(WalletState::class.java).refresh(false)
                }
            } else {
                loadingDialog.dismiss()
                val failure: FailureBean? =
                    AccountRepository.getInstance().failureBean()
                // Uses the subCode of the failure recorded in AccountRepository, or 134 when none
                // is recorded.
                LoginDialogHelper.showErrorToast(
                    loginActivity,
                    if (failure != null) failure.subCode else 134
                )
            }
        }

        // A failed profile result is ignored here, so the flow stops there without dismissing the
        // loading dialog.
        viewModel.profile.observe(this) { isSuccess: Boolean? ->
            if (isSuccess!!) {
                viewModel.requestTokenBind(loginActivity.app)
                ServiceLocator.current().get(WalletState::class.java).refresh(false)
            }
        }

        viewModel.tokenBind.observe(this) { isSuccess: Boolean? ->
            if (isSuccess!!) {
                viewModel.requestBindStatus()
            } else {
                loadingDialog.dismiss()
                ToastHelper.show(
                    loginActivity,
                    AppBootstrap.getLocalizedString(60104)
                )
            }
        }

        // The unbind result value is ignored: bind status is requested again whether or not
        // unbinding succeeded.
        viewModel.unbind.observe(this) { isSuccess: Boolean? -> viewModel.requestBindStatus() }

        // The result value is not checked. If the activity was started for a result, it only sets
        // RESULT_OK. Otherwise it finishes every activity tracked by ActivityStack and opens the
        // next screen.
        viewModel.login.observe(this) { isSuccess: Boolean? ->
            loadingDialog.dismiss()
            if (loginActivity.callingActivity != null) {
                loginActivity.setResult(Activity.RESULT_OK)
            } else {
                val activities = ActivityStack.getActivities()
                if (activities.isNotEmpty()) {
                    for (activity in activities) {
                        activity.finish()
                    }
                }
                // Opens the auth screen only for an unbound account whose agreement has been
                // accepted. Every other case goes to the main screen with an empty string and a
                // null bundle.
                if (!viewModel.isAccountBound() && viewModel.isAgreementAccepted) {
                    viewModel.openLink30219(loginActivity)
                    ServiceLocator.current().get(AuthService::class.java).open(loginActivity, false)
                } else {
                    ServiceLocator.current().get(HomeActivity::class.java).openMainWithBundle(loginActivity, "", null)
                }
            }
            // Runs on both paths, so the login activity always closes after a login result.
            loginActivity.finish()
        }
    }

    /**
     * Reached after the interactive Google sign-in started from the change-account tap. It binds
     * with type 1 and the Google account id. Analytics receives the current accountType, which
     * that tap has set from loginType.
     */
    override fun onSignInSuccess(account: GoogleSignInAccount) {
        super.onSignInSuccess(account)
        Analytics.track(loginActivity, accountType)
        viewModel.bindThirdParty(
            1,
            AppBootstrap.getLocalizedString(30730),
            account.id,
            null
        )
    }

    /**
     * Facebook counterpart of onSignInSuccess: type 0, with the token passed instead of an id.
     */
    override fun onUserInfo(facebookInfoBean: LoginInfo.FacebookInfo) {
        super.onUserInfo(facebookInfoBean)
        Analytics.track(loginActivity, accountType)
        viewModel.bindThirdParty(
            0,
            AppBootstrap.getLocalizedString(30729),
            null,
            facebookInfoBean.token
        )
    }

    /**
     * Error and cancel callbacks only forward to the base class and report accountType; no bind is
     * attempted.
     */
    override fun onSignInError(message: String) {
        super.onSignInError(message)
        Analytics.track(loginActivity, accountType)
    }

    override fun onLoginCancel(message: String) {
        super.onLoginCancel(message)
        Analytics.track(loginActivity, accountType)
    }

    override fun onLoginError(error: String?) {
        super.onLoginError(error)
        Analytics.track(loginActivity, accountType)
    }

    /**
     * Tears the view down exactly as the close button does, then selects the tab at index 1 if
     * that tab exists.
     */
    override fun onLoginDialogResult(type: Int) {
        if (type == 3509) {
            loginTipDialog.dismiss()
            LoginFlowHelper.dismissLogin(loginActivity, this@LoginRecordFragment)
            loginActivity.loginRecordFragmentView.visibility = View.GONE
            loginActivity.clLoginLayout.setIsIntercept(false)
            LoginFlowHelper.detach(loginActivity)
            val tabAt = loginActivity.mTabLayout.getTabAt(1)
            if (tabAt != null) {
                tabAt.select()
            }
        }
    }

    /**
     * The order of the user-id label depends on isProfileSaved. For a userId of 123 and a label L,
     * the text is "123:L" when the profile is saved and "L:123" otherwise.
     */
    fun bindAccount(account: AccountInfo?) {
        if (viewModel.isProfileSaved) {
            tvUserId.text = StringBuilder()
                .append(account?.userId)
                .append(':')
                .append(
                    AppBootstrap.getLocalizedString(30753)
                )
                .toString()
        } else {
            tvUserId.text = StringBuilder()
                .append(AppBootstrap.getLocalizedString(30753))
                .append(':')
                .append(account?.userId)
                .toString()
        }

        // Any account without Google info, including a null account, is treated as Facebook
        // (accountType 0). The display name is preferred over the email, with an empty string as
        // the last fallback, before formatting.
        if (account?.googleInfo == null) {
            accountType = 0
            tvAccountEmail.text =
                AccountNameFormatter.format(
                    account?.facebookInfo?.name ?: account?.facebookInfo?.email ?: ""
                )
            ivIconAccountType.setImageResource(DrawableResources.iconFb)
        } else {
            accountType = 1
            tvAccountEmail.text =
                AccountNameFormatter.format(
                    account.googleInfo?.displayName ?: account.googleInfo?.email ?: ""
                )
            ivIconAccountType.setImageResource(DrawableResources.iconGmail)
        }
    }

    /**
     * Picking an item collapses the list, shows the login area again and resets the arrow to down
     * before showing the chosen account.
     */
    override fun onAccountItemClick(view: View, position: Int) {
        rvAccountList.visibility = View.GONE
        clLoginBottom.visibility = View.VISIBLE
        ivArrow.setImageResource(DrawableResources.iconArrowDown)
        selectedAccount =
            viewModel.getThirdPartyAccounts(loginActivity.app)
                .get(position)
        bindAccount(selectedAccount)
    }

    override fun onClick(v: View) {
        if (v === ivClose) {
            LoginFlowHelper.dismissLogin(loginActivity, this@LoginRecordFragment)
            loginActivity.loginRecordFragmentView.visibility = View.GONE
            loginActivity.clLoginLayout.setIsIntercept(false)
            LoginFlowHelper.detach(loginActivity)
        } else if (v === clSelectionLayout) {
            // The list and the login area always toggle opposite each other, and the arrow follows
            // the list's new state. Starting from list GONE and bottom VISIBLE, a tap gives list
            // VISIBLE, bottom GONE and the up arrow.
            rvAccountList.visibility =
                if (rvAccountList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            clLoginBottom.visibility =
                if (clLoginBottom.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            val drawableId =
                if (rvAccountList.visibility == View.VISIBLE) DrawableResources.iconArrowUp else DrawableResources.iconArrowDown

            ivArrow.setImageResource(drawableId)
        } else if (v === tvLogin) {
            // Google info takes precedence over Facebook. With neither present, a toast is shown
            // and the method returns before the loading dialog appears.
            if (selectedAccount?.googleInfo == null) {
                if (selectedAccount?.facebookInfo == null) {
                    ToastHelper.show(
                        loginActivity,
                        AppBootstrap.getLocalizedString(60137)
                    )
                    return
                } else if (selectedAccount?.googleInfo != null) {
                    ToastHelper.show(
                        loginActivity,
                        AppBootstrap.getLocalizedString(60137)
                    )
                    return
                } else {
                    accountType = 0
                }
            } else {
                accountType = 1
            }
            if (accountType == 1) {
                // The shared sign-in request from AccountManager is filled with only the Google
                // info and its other fields are cleared. The Google info is also cached so the
                // bindStatus observer can save the record and read its id.
                val signInRequest: LoginInfo =
                    AccountManager.getInstance().signInRequest
                signInRequest.google = selectedAccount?.googleInfo
                signInRequest.facebook = null
                signInRequest.extra = null
                LoginCache.getInstance().setGoogleInfo(selectedAccount?.googleInfo)
                viewModel.bindThirdParty(
                    accountType,
                    AppBootstrap.getLocalizedString(30730),
                    selectedAccount?.googleInfo?.id,
                    null
                )
            } else if (accountType == 0) {
                // Same preparation for Facebook. The cached Facebook info supplies the token to
                // the bindStatus observer.
                val signInRequest2: LoginInfo =
                    AccountManager.getInstance().signInRequest
                signInRequest2.google = null
                signInRequest2.facebook = selectedAccount?.facebookInfo
                signInRequest2.extra = null
                LoginCache.getInstance()
                    .setFacebookInfo(selectedAccount?.facebookInfo)
                viewModel.bindThirdParty(
                    accountType,
                    AppBootstrap.getLocalizedString(30729),
                    null,
                    selectedAccount?.facebookInfo?.token
                )
            }

            // Shown after the bind starts. The failure branches of the observers, or the login
            // observer, dismiss it.
            loadingDialog.show()
        } else if (v === tvChangeOtherAccount) {
            // The change-account path ignores the selected account and uses the type chosen by the
            // host.
            accountType = loginType

            if (accountType == 1) {
                // With auto login enabled, it binds directly using the id stored in
                // ThirdPartyInfo. Otherwise it starts interactive Google sign-in, which reports
                // back through onSignInSuccess or onSignInError.
                if (AppConfig.getInstance().isAutoLoginEnabled()) {
                    LoginDialogHelper.hideLoading(
                        loginActivity.app,
                        1,
                        loadingDialog
                    )
                    viewModel.bindThirdParty(
                        1,
                        AppBootstrap.getLocalizedString(30730),
                        ThirdPartyInfo.getGoogleId(), null
                    )
                } else {
                    googleLogin.startSignIn()
                }
            } else if (accountType == 0) {
                // Same choice for Facebook: a direct bind with the stored token, or an interactive
                // login that reports back through onUserInfo or the login error and cancel
                // callbacks.
                if (AppConfig.getInstance().isAutoLoginEnabled()) {
                    LoginDialogHelper.showLoading(
                        loginActivity.app,
                        0,
                        loadingDialog
                    )
                    viewModel.bindThirdParty(
                        0,
                        AppBootstrap.getLocalizedString(30729),
                        null,
                        ThirdPartyInfo.getFacebookToken()
                    )
                } else {
                    facebookLogin.login()
                }
            }
        }
    }

    /**
     * Performs the same teardown as the close button and returns false.
     */
    fun onBackPressed(): Boolean {
        LoginFlowHelper.dismissLogin(loginActivity, this)
        loginActivity.loginRecordFragmentView.visibility = View.GONE
        loginActivity.clLoginLayout.setIsIntercept(false)
        LoginFlowHelper.detach(loginActivity)
        return false
    }
}
