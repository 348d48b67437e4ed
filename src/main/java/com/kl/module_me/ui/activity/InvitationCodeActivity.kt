/*
 * Screen where the user enters an invitation code and redeems it through VerifyViewModel in two
 * stages. Tapping Exchange sends a non-blank code to checkCode. checkResultLive then either
 * triggers bindCode or shows a localized message, and bindResultLive clears the field on success
 * or shows another message. The views are looked up once in initViews, and every lateinit view
 * field must be assigned there before listeners or observers touch it. A GlobalLayoutListener on
 * the input field reports keyboard changes into keyboardVisible, and dispatchTouchEvent reads that
 * flag to turn the next touch into a keyboard dismissal.
 */
package com.kl.module_me.ui.activity

import util.GlobalLayoutListener
import toast.ToastHelper
import res.Id
import app.res.LayoutRes
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.account.AccountRepository
import app.strings.AppBootstrap
import app.viewmodel2.VerifyViewModel
import base.BaseActivity

class InvitationCodeActivity : BaseActivity(), GlobalLayoutListener.Listener {

    /**
     * Set and cleared only by the GlobalLayoutListener callbacks registered in bindClickListeners;
     * dispatchTouchEvent is its only reader.
     */
    private var keyboardVisible = false

    /**
     * The code last sent to checkCode; a passing check binds this exact code.
     */
    private var checkedCode = ""

    /**
     * Created on first access, which is in observeViewModel during onCreate; ViewModelProvider
     * scopes it to this activity, so it and its LiveData outlive a re-creation of the screen.
     */
    private val viewModel: VerifyViewModel by lazy {
        ViewModelProvider(this).get(VerifyViewModel::class.java)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun shouldAutoFinish(): Boolean = false

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    /**
     * While the keyboard is up, every touch anywhere in the window only hides the keyboard and is
     * consumed by returning true, so it never reaches a view. For example, tapping Exchange with
     * the keyboard open just closes the keyboard, and a second tap is needed to submit; once the
     * keyboard is hidden, touches dispatch normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (keyboardVisible) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private lateinit var ivBack: android.widget.ImageView
    private lateinit var tvInvitationCodeTitle: android.widget.TextView
    private lateinit var tvDrawable: android.widget.TextView
    private lateinit var tvAppName: android.widget.TextView
    private lateinit var tvInvitationCodeCenter: android.widget.TextView
    private lateinit var tvAccountId: android.widget.TextView
    private lateinit var tvUserId: android.widget.TextView
    private lateinit var tvInvitationCode: android.widget.TextView
    private lateinit var etInvitationCode: android.widget.EditText
    private lateinit var tvExchange: android.widget.TextView
    private lateinit var tvExchangeInstructions: android.widget.TextView
    private lateinit var tvInstructions1: android.widget.TextView
    private lateinit var tvInstructions2: android.widget.TextView
    private lateinit var tvInstructions3: android.widget.TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activityInvitationCode)

        // initViews must run first, because bindClickListeners and observeViewModel read the
        // lateinit view fields, which throw UninitializedPropertyAccessException while still
        // unassigned.
        initViews()
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        // Back button
        ivBack.setOnClickListener { onBackClicked() }

        // Exchange button
        tvExchange.setOnClickListener { onExchangeClicked() }

        // Registers this activity as the listener that receives onKeyboardShown and
        // onKeyboardHidden; nothing in this class removes the registration.
        etInvitationCode.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(etInvitationCode, this)
        )
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onExchangeClicked() {
        val invitationCode = etInvitationCode.text.toString()
        // isNotBlank rejects empty and whitespace-only input, but a passing value is sent
        // untrimmed: typing " AB12 " sends the spaces too, and checkedCode records that same
        // string.
        if (invitationCode.isNotBlank()) {
            checkedCode = invitationCode
            viewModel.checkCode(invitationCode)
        } else {
            ToastHelper.show(this, AppBootstrap.getLocalizedString(60023))
        }
    }

    private fun observeViewModel() {
        // result!! throws if the LiveData ever carries null. On a passing check the code that was
        // checked is bound, so an edit made while the check ran is not what gets bound; after the
        // screen is re-created mid-check, checkedCode is empty and the restored field is bound.
        viewModel.checkResultLive.observe(this) { result ->
            if (result!!) {
                viewModel.bindCode(checkedCode.ifEmpty { etInvitationCode.text.toString() })
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60025))
            }
        }

        viewModel.bindResultLive.observe(this) { bind ->
            if (bind!!) {
                // Clearing the field after a successful bind leaves checkedCode unchanged; it is
                // overwritten on the next Exchange tap.
                etInvitationCode.setText("")
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60027))
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60024))
            }
        }
    }

    /**
     * Looks up each view once, hides tvDrawable, and fills each label from AppBootstrap localized
     * strings by numeric key; tvUserId is the one label whose text comes from AccountRepository
     * instead.
     */
    private fun initViews() {
        ivBack = findViewById<android.widget.ImageView>(Id.ivBackInvitation)
        tvInvitationCodeTitle = findViewById<android.widget.TextView>(Id.tvInvitationCodeTitle)
        tvDrawable = findViewById<android.widget.TextView>(Id.tvDrawable)
        tvAppName = findViewById<android.widget.TextView>(Id.tvAppName)
        tvInvitationCodeCenter = findViewById<android.widget.TextView>(Id.tvInvitationCodeCenter)
        tvAccountId = findViewById<android.widget.TextView>(Id.tvAccountId)
        tvUserId = findViewById<android.widget.TextView>(Id.tvUserId)
        tvInvitationCode = findViewById<android.widget.TextView>(Id.tvInvitationCode)
        etInvitationCode = findViewById<android.widget.EditText>(Id.etInvitationCode)
        tvExchange = findViewById<android.widget.TextView>(Id.tvExchange)
        tvExchangeInstructions = findViewById<android.widget.TextView>(Id.tvExchangeInstructions)
        tvInstructions1 = findViewById<android.widget.TextView>(Id.tvInstructions1)
        tvInstructions2 = findViewById<android.widget.TextView>(Id.tvInstructions2)
        tvInstructions3 = findViewById<android.widget.TextView>(Id.tvInstructions3)

        tvDrawable.visibility = android.view.View.GONE

        // Initialize text contents using AppBootstrap
        tvInvitationCodeTitle.text =
            AppBootstrap.getLocalizedString(60464)
        tvAppName.text = AppBootstrap.getLocalizedString(30932)
        tvInvitationCodeCenter.text =
            AppBootstrap.getLocalizedString(60466)
        tvAccountId.text = AppBootstrap.getLocalizedString(60467)
        tvUserId.text = AccountRepository.instance.getAccessToken()
        tvInvitationCode.text =
            AppBootstrap.getLocalizedString(60465)
        // Set as a hint, so it shows only while the field is empty, including after a successful
        // bind clears it.
        etInvitationCode.hint = AppBootstrap.getLocalizedString(60021)
        tvExchange.text = AppBootstrap.getLocalizedString(60022)
        tvExchangeInstructions.text =
            AppBootstrap.getLocalizedString(60468)
        tvInstructions1.text =
            AppBootstrap.getLocalizedString(60469)
        tvInstructions2.text =
            AppBootstrap.getLocalizedString(60470)
        tvInstructions3.text =
            AppBootstrap.getLocalizedString(60471)
    }
}
