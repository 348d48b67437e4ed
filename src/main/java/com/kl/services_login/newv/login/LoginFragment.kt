package com.kl.services_login.newv.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountRepository
import app.loginui.LoginDialogHelper
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.wallet.WalletState
import auth.AuthService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.services_login.R
import com.kl.services_login.newv.base.BaseLoginFragment
import app.model.user.LoginInfo
import config.AppConfig
import home.HomeActivity
import loginrecord.LoginRecordManager
import store.LoginCache
import toast.ToastHelper

/**
 * The log-in tab: log in with Google or Facebook. With logins kept on this device the record
 * overlay opens first. A signed-in account that the server knows is logged in; an unknown one is
 * sent to the sign-up tab.
 */
class LoginFragment : BaseLoginFragment(), View.OnClickListener {

    // 1: Google account, 0: Facebook account
    private var accountType = -1

    override fun getLayoutId(): Int = R.layout.f_fragment_third_login

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateRootView(inflater, container, savedInstanceState)
        rootView.findViewById<View>(R.id.btn_google).setOnClickListener(this)
        rootView.findViewById<View>(R.id.btn_facebook).setOnClickListener(this)
        observeViewModel()
        return rootView
    }

    override fun onClick(v: View) {
        // Nothing starts until the agreements are accepted.
        if (!loginActivity.isBottomChecked()) {
            ToastHelper.show(loginActivity, AppBootstrap.getLocalizedString(60100))
            return
        }
        accountType = if (v.id == R.id.btn_google) 1 else 0
        if (loginViewModel.isAuthorized(loginActivity.app)) {
            val recordFragment = LoginRecordFragment()
            recordFragment.setLoginType(accountType)
            loginActivity.loginRecordFragment = recordFragment
            loginActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.login_record_fragment, recordFragment)
                .commit()
        } else if (accountType == 1) {
            googleLogin.startSignIn()
        } else {
            facebookLogin.login()
        }
    }

    override fun onSignInSuccess(account: GoogleSignInAccount) {
        super.onSignInSuccess(account)
        accountType = 1
        loginViewModel.bindThirdParty(1, AppBootstrap.getLocalizedString(30730), account.id, null)
    }

    override fun onUserInfo(info: LoginInfo.FacebookInfo) {
        super.onUserInfo(info)
        accountType = 0
        loginViewModel.bindThirdParty(0, AppBootstrap.getLocalizedString(30729), null, info.token)
    }

    /** Bound account → login → record and token report → share entry → home. */
    private fun observeViewModel() {
        loginViewModel.thirdParty.observe(viewLifecycleOwner) { isBound: Boolean ->
            if (isBound) {
                loginViewModel.refreshLoginState()
            } else {
                loadingDialog.dismiss()
                loginActivity.mTabLayout.getTabAt(1)?.select()
            }
        }
        loginViewModel.bindStatus.observe(viewLifecycleOwner) { isSuccess: Boolean ->
            if (isSuccess) {
                val cache = LoginCache.getInstance()
                LoginRecordManager.getInstance().saveRecord(
                    loginActivity.app,
                    accountType,
                    AccountRepository.getInstance().accessToken ?: "",
                    if (accountType == 1) cache.googleInfo else null,
                    if (accountType == 0) cache.facebookInfo else null,
                )
                cache.googleInfo = null
                cache.facebookInfo = null
                if (!AppConfig.getInstance().isSocialLoginEnabled()) {
                    loginViewModel.requestProfile(loginActivity.app)
                } else {
                    loginViewModel.requestTokenBind(loginActivity.app)
                    ServiceLocator.current().get(WalletState::class.java).refresh(false)
                }
            } else {
                loadingDialog.dismiss()
                LoginDialogHelper.showErrorToast(loginActivity, AccountRepository.getInstance().failureBean()?.subCode ?: 134)
            }
        }
        loginViewModel.profile.observe(viewLifecycleOwner) { isSuccess: Boolean ->
            if (isSuccess) {
                loginViewModel.requestTokenBind(loginActivity.app)
                ServiceLocator.current().get(WalletState::class.java).refresh(false)
            }
        }
        loginViewModel.tokenBind.observe(viewLifecycleOwner) { isSuccess: Boolean ->
            if (isSuccess) {
                loginViewModel.loadUserProfile()
            } else {
                loadingDialog.dismiss()
                ToastHelper.show(loginActivity, AppBootstrap.getLocalizedString(60104))
            }
        }
        loginViewModel.login.observe(viewLifecycleOwner) {
            loadingDialog.dismiss()
            if (loginActivity.callingActivity != null) {
                loginActivity.setResult(Activity.RESULT_OK)
            } else if (!loginViewModel.isAccountBound() && loginViewModel.isAgreementAccepted()) {
                ServiceLocator.current().get(AuthService::class.java).open(loginActivity, false)
            } else {
                ServiceLocator.current().get(HomeActivity::class.java).openMainWithBundle(loginActivity, "", null)
            }
            loginActivity.finish()
        }
    }
}
