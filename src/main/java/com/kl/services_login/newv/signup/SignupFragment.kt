package com.kl.services_login.newv.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.user.LoginInfo
import app.service.ServiceLocator
import app.strings.AppBootstrap
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.services_login.R
import com.kl.services_login.newv.base.BaseLoginFragment
import loginapi.LogoutEvent
import toast.ToastHelper

/**
 * The sign-up tab: sign in with Google or Facebook, then create the profile (UserInfoActivity) that
 * the new account registers with.
 */
class SignupFragment : BaseLoginFragment(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.f_fragment_third_login

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateRootView(inflater, container, savedInstanceState)
        rootView.findViewById<View>(R.id.btn_google).setOnClickListener(this)
        rootView.findViewById<View>(R.id.btn_facebook).setOnClickListener(this)
        return rootView
    }

    override fun onClick(v: View) {
        // Nothing starts until the agreements are accepted.
        if (!loginActivity.isBottomChecked()) {
            ToastHelper.show(loginActivity, AppBootstrap.getLocalizedString(60100))
            return
        }
        if (v.id == R.id.btn_google) googleLogin.startSignIn() else facebookLogin.login()
    }

    override fun onSignInSuccess(account: GoogleSignInAccount) {
        super.onSignInSuccess(account)
        openProfile()
    }

    override fun onUserInfo(info: LoginInfo.FacebookInfo) {
        super.onUserInfo(info)
        openProfile()
    }

    /** The account is on the sign-in request now; the profile page registers it. */
    private fun openProfile() {
        loadingDialog.dismiss()
        ServiceLocator.current().get(LogoutEvent::class.java).openUserInfoActivity(loginActivity)
    }
}
