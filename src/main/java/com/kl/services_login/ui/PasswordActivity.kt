/*
 * Collects a password twice, checks it, then sends either a profile update or a registration
 * through MainViewModel and reacts to the view model's LiveData events. onActivityCreate reads the
 * selected type from the intent, inflates the layout, wires the views and then subscribes the
 * observers. A successful register or update calls viewModel.refresh(), whose event closes the
 * loading dialog and opens InterestingActivity. The login event saves a login record for the phone
 * or email account and clears that credential. A touch while the soft keyboard is shown only hides
 * the keyboard, and Back is consumed with a toast.
 */
package com.kl.services_login.ui

import account.AccountManager
import auth.AuthService
import base.BaseActivity
import dialog.LoadingDialog
import home.HomeActivity
import loginrecord.LoginPlatform
import loginrecord.LoginRecordManager
import loginres.Layouts
import loginres.ViewIds
import app.account.AccountRepository
import app.service.ServiceLocator
import stack.ActivityStack
import app.strings.AppBootstrap
import analytics.Analytics as EventTracker
import analytics.Analytics as PaymentTracker
import util.GlobalLayoutListener
import helper.FieldValidator
import toast.ToastHelper
import app.model.user.UserInfoUpdateParams as UserInfoHolder
import app.viewmodel.MainViewModel
import app.wallet.WalletState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class PasswordActivity : BaseActivity(), View.OnClickListener, FieldValidator.Listener,
    GlobalLayoutListener.KeyboardCallback {

    /**
     * Set by the keyboard callbacks of the two GlobalLayoutListeners and read in onTouchEvent.
     */
    private var keyboardVisible = false
    /**
     * Built on first access, which is the readSelectedType call in onActivityCreate, and scoped to
     * this activity.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    private lateinit var etPassword: android.widget.EditText
    private lateinit var etPasswordAgain: android.widget.EditText
    private lateinit var tvSetPassword: android.widget.TextView
    private lateinit var tvFinish: android.widget.TextView
    private lateinit var loadingDialog: LoadingDialog

    override fun hasActionBar() = false

    /**
     * The order matters: the selected type is read before any observer can call isSelectedTypeOne,
     * and the views are looked up before setupListeners and observeViewModel use them.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        viewModel.readSelectedType(intent)
        setContentView(Layouts.activity_password)
        systemUi.attach(this)
        initViews()
        setupListeners()
        observeViewModel()
    }

    private fun initViews() {
        tvFinish = findViewById(ViewIds.tv_finish)
        etPassword = findViewById(ViewIds.et_password)
        etPasswordAgain = findViewById(ViewIds.et_password_again)
        tvSetPassword = findViewById(ViewIds.tv_set_password)
        loadingDialog = LoadingDialog(this)
        loadingDialog.setLoadingText(AppBootstrap.getLocalizedString(60106))
        tvSetPassword.text = AppBootstrap.getLocalizedString(60113)
        etPassword.hint = AppBootstrap.getLocalizedString(60112)
        etPasswordAgain.hint = AppBootstrap.getLocalizedString(60114)
        tvFinish.text = AppBootstrap.getLocalizedString(60115)

        // Both fields show the typed characters as plain text rather than masking them.
        etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        etPasswordAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    private fun setupListeners() {
        val list = ArrayList<EditText>()
        list.add(etPassword)
        list.add(etPasswordAgain)
        // The validator watches both fields and reports through setNextEnabled, so the finish
        // button is enabled only while it says every field has content.
        FieldValidator.Singleton.get().bind(this, list)
        tvFinish.setOnClickListener(this)
        etPassword.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(etPassword, this))
        etPasswordAgain.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(etPasswordAgain, this))
    }

    /**
     * FieldValidator calls this with whether every bound field has content.
     */
    override fun setNextEnabled(isAllHasContent: Boolean) {
        tvFinish.isEnabled = isAllHasContent
    }

    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onActivityResume() {
        super.onActivityResume()
        // Runs on every resume, not only the first.
        viewModel.openLicensePage(this)
    }

    override fun onClick(v: View?) {
        // A null view ends the handler with no action.
        val id = v?.id ?: return
        if (id == ViewIds.tv_finish) {
            val password = etPassword.text.toString()
            val passwordAgain = etPasswordAgain.text.toString()
            // Holds a localized string id. It stays 0 only on the success branch, which returns
            // before the toast. The checks run in order, so a value such as "abc" fails the length
            // check and the match check is never reached.
            var errorMessage = 0
            if (password.length < 6) {
                errorMessage = 60116
            } else if (password.isBlank()) {
                errorMessage = 60117
            } else if (password != passwordAgain) {
                errorMessage = 60118
            } else {
                val account = AccountManager.getInstance()
                // The confirmed value is stored here. It equals the first field because of the
                // mismatch check above.
                account.signInRequest.registerInfo.password = etPasswordAgain.text.toString()
                // The stored flag chooses between updating an existing user's info and a fresh
                // registration. The logout observer resets the flag to false.
                if (app.keyValueStore.getBoolean(AppBootstrap.getLocalizedString(30060), false)) {
                    // Copy the collected profile into the update request
                    val builder = UserInfoHolder.UserInfo()
                    val profile = account.signInRequest.registerInfo
                    builder.avatar = profile.avatar
                    builder.nickName = profile.name
                    builder.gender = profile.gender
                    builder.birthday = profile.birthday
                    builder.userName = profile.userName
                    builder.password = profile.password
                    viewModel.updateUserInfo(builder)
                } else {
                    viewModel.register()
                }
                viewModel.openTermsPage(this)
                // The dialog stays up until one of the observers below dismisses it.
                loadingDialog.show()
                return
            }
            Toast.makeText(this, AppBootstrap.getLocalizedString(errorMessage), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the user cannot leave this step with it. Every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, AppBootstrap.getLocalizedString(60144), Toast.LENGTH_SHORT).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun observeViewModel() {
        // On logout the flag is cleared first. The activity then returns RESULT_OK when the
        // selected type is one, opens login when other activities remain on the stack, or opens
        // the main screen when this is the only one. It finishes in every case.
        viewModel.logoutEventView.observe(this, Observer {
            loadingDialog.dismiss()
            app.keyValueStore.putBoolean(AppBootstrap.getLocalizedString(30060), false)
            if (viewModel.isSelectedTypeOne()) {
                setResult(android.app.Activity.RESULT_OK)
            } else if (ActivityStack.getActivities().size > 1) {
                ServiceLocator.getInstance().getService(AuthService::class.java).openLogin(this, true)
            } else {
                ServiceLocator.getInstance().getService(HomeActivity::class.java).openMainWithBundle(this, "", null)
            }
            finish()
        })
        viewModel.loginEventView.observe(this, Observer { status ->
            if (status) {
                val account = AccountManager.getInstance()
                val request = account.signInRequest
                // A phone account is checked before an email account. Each saved credential is set
                // to null after recording, and a null user id is saved as an empty string.
                if (request.phoneAccount != null) {
                    LoginRecordManager.getInstance().saveRecord(app, 0,
                        AccountRepository.getInstance().getUserId() ?: "",
                        null,
                        LoginPlatform.getInstance().getPhoneCredential()
                    )
                    LoginPlatform.getInstance().setPhoneCredential(null)
                } else if (request.emailAccount != null) {
                    LoginRecordManager.getInstance().saveRecord(app, 1,
                        AccountRepository.getInstance().getUserId() ?: "",
                        LoginPlatform.getInstance().getEmailCredential(),
                        null
                    )
                    LoginPlatform.getInstance().setEmailCredential(null)
                }
                // On this success branch the loading dialog is left open.
                viewModel.login(app)
                ServiceLocator.getInstance().getService(WalletState::class.java)
                    .refresh(false)
                EventTracker.report(this)
                PaymentTracker.report(this)
            } else {
                loadingDialog.dismiss()
                // Maps the failure sub-code to a message id, so 1202 gives 60135. Any other
                // sub-code, or a missing failure bean, falls back to 60104.
                val errorMessage = when (AccountRepository.getInstance().failureBean()?.subCode) {
                    1201 -> 60134
                    1202 -> 60135
                    1203 -> 60136
                    else -> 60104
                }
                ToastHelper.show(this, AppBootstrap.getLocalizedString(errorMessage))
            }
        })
        viewModel.registerEventView.observe(this, Observer { status ->
            if (status) {
                // A successful registration, like any update event below, goes on to refresh. The
                // refresh observer then does the navigation.
                viewModel.refresh()
            } else {
                loadingDialog.dismiss()
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60104))
            }
        })
        viewModel.updateEventView.observe(this, Observer {
            viewModel.refresh()
        })
        // Last step of the success path: dismiss the dialog, open the next screen and finish, so
        // Back from there does not return to this screen.
        viewModel.refreshEventView.observe(this, Observer {
            loadingDialog.dismiss()
            startActivity(Intent(this, InterestingActivity::class.java))
            finish()
        })
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the keyboard is visible, a touch only hides it and is reported as handled.
        // Otherwise the default touch handling runs.
        return if (keyboardVisible) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            true
        } else {
            super.onTouchEvent(event)
        }
    }
}
