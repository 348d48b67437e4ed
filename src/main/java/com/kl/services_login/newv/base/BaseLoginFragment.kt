/*
 * Base fragment for the login screens that connects the Google and Facebook sign-in helpers to a
 * Login2Activity host and turns their callbacks into a shared sign-in request. onCreateContentView
 * creates the helpers and the loading dialog, so it must run before any activity result or
 * callback arrives. Activity results go to the Facebook callback manager, and results with request
 * code 1000 also go to the Google helper, which then calls the listener methods below. A success
 * fills AccountManager's signInRequest and LoginCache with one provider's data, clears the other
 * provider, and shows the loading dialog. Errors and cancels only show a toast.
 */
package com.kl.services_login.newv.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import util.LoginFlowHelper
import toast.ToastHelper
import app.model.user.LoginInfo
import app.google.login.GoogleSignInHelper
import app.login.FacebookLoginHelper
import app.login2.LoginViewModel
import app.loginui.LoginDialogHelper
import app.strings.AppBootstrap as StringProvider
import app.update.ui.ConfirmDialog
import dialog.LoadingDialog
import store.LoginCache
import app.App
import account.AccountManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.services_login.newv.Login2Activity

abstract class BaseLoginFragment : BaseExtFragment(),
    GoogleSignInHelper.GoogleSignInListener,
    FacebookLoginHelper.LoginListener,
    ConfirmDialog.ConfirmListener {
    lateinit var loadingDialog: LoadingDialog

    /**
     * Scoped to the host activity, so every login fragment under the same activity shares this one
     * instance.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    lateinit var facebookLogin: FacebookLoginHelper

    lateinit var googleLogin: GoogleSignInHelper

    /**
     * Set by casting the host in onCreateContentView, so hosting this fragment in any other
     * activity throws ClassCastException there.
     */
    lateinit var loginActivity: Login2Activity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loginActivity = (requireActivity() as Login2Activity)
        googleLogin = GoogleSignInHelper(loginActivity, this)
        facebookLogin = FacebookLoginHelper(loginActivity, this)
        loadingDialog = LoadingDialog(loginActivity)
        loadingDialog.setMessage(StringProvider.getLocalizedString(60106))
        // Restore the fragment's hidden state after recreation
        savedInstanceState?.let {
            // Reads the same localized key that onSaveInstanceState writes. A missing key reads as
            // false, so the fragment is then shown.
            if (it.getBoolean(StringProvider.getLocalizedString(30728))) {
                LoginFlowHelper.hideFragment(loginActivity, this)
            } else
                LoginFlowHelper.showFragment(loginActivity, this)
        }
        return super.onCreateContentView(inflater, container, savedInstanceState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves isHidden so that onCreateContentView can reapply the same visibility after the
        // fragment is recreated.
        outState.putBoolean(StringProvider.getLocalizedString(30728), isHidden)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager first, whatever the request code.
        // This needs facebookLogin to have been created in onCreateContentView.
        facebookLogin.getCallbackManager().onActivityResult(
            requestCode,
            resultCode,
            data
        ); // For Facebook result
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            // Handle Google Sign-In result
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            googleLogin.handleSignInResult(task)
        }
    }

    override fun onSignInSuccess(account: GoogleSignInAccount) {
        // The Google path passes 1 and the account id, using an empty string when the id is null.
        LoginDialogHelper.handleThirdLogin(
            requireActivity().application as App,
            1,
            account.id ?: ""
        );
        val info = AccountManager.getInstance().signInRequest
        val googleInfoBean = LoginInfo.GoogleInfo()
        googleInfoBean.id = account.id
        googleInfoBean.displayName = account.displayName
        googleInfoBean.email = account.email
        googleInfoBean.familyName = account.familyName
        googleInfoBean.givenName = account.givenName
        googleInfoBean.idToken = account.idToken
        // The string template turns a null photo Uri into the text "null", not into null.
        googleInfoBean.photoUrl = "${account.photoUrl}"
        googleInfoBean.serverAuthCode = account.serverAuthCode
        info.google = googleInfoBean
        // Clearing the Facebook and extra parts leaves the shared request holding only the Google
        // data.
        info.facebook = null
        info.extra = null
        LoginCache.getInstance().googleInfo = googleInfoBean
        loadingDialog.show()
    }

    override fun onLoginCancel(message: String) {
        ToastHelper.showToast(requireContext(), message)
    }

    override fun onLoginError(errorMessage: String?) {
        // A null message shows no toast.
        errorMessage?.let { ToastHelper.showToast(requireContext(), it) }
    }


    override fun onSignInError(errorMessage: String) {
        // The localized suffix is added to the end of the helper's error message.
        ToastHelper.showToast(
            requireActivity(),
            errorMessage + StringProvider.getLocalizedString(60140)
        );
    }

    override fun onUserInfo(info: LoginInfo.FacebookInfo) {
        // The Facebook path passes 0 here, where the Google path passes 1.
        LoginDialogHelper.handleThirdLogin(
            requireActivity().application as App,
            0,
            info.id ?: ""
        );
        // This is the same shared request the Google path fills. Here Google and extra are
        // cleared, so only the Facebook data remains.
        val signInRequest = AccountManager.getInstance().signInRequest
        signInRequest.facebook = info
        signInRequest.google = null
        signInRequest.extra = null
        LoginCache.getInstance().facebookInfo = info
        loadingDialog.show()
    }


}
