/*
 * Lets a user request account deletion by agreeing to listed conditions, optionally typing a
 * reason, and submitting both through DeleteAccountViewModel. onCreate runs initViews,
 * bindListeners and observeSubmitResult in that order, because the listeners use the adapter and
 * dialog that initViews creates. The adapter's callbacks switch the submit button on or off, and a
 * click passes the typed text to the view model. Its Boolean result either opens a confirm-only
 * dialog that closes the screen or shows a toast. The keyboard listener keeps keyboardVisible
 * current so touch handling can hide the keyboard.
 */
package com.kl.module_me.ui.activity

import adapter.MenuAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.strings.AppBootstrap
import com.kl.module_me.R
import app.update.ui.ConfirmDialog
import util.GlobalLayoutListener
import toast.ToastHelper
import viewmodel.DeleteAccountViewModel

class DeleteAccountActivity :
    BaseActivity(),
    GlobalLayoutListener.KeyboardListener,
    TextWatcher,
    ConfirmDialog.ConfirmListener {
    /**
     * Created lazily through ViewModelProvider, so it is first built when initViews asks it for
     * the agreed conditions, and it then survives configuration changes.
     */
    private val viewModel: DeleteAccountViewModel by lazy {
        ViewModelProvider(this)[DeleteAccountViewModel::class.java]
    }
    /**
     * Written only by the keyboard callbacks and read in dispatchTouchEvent to decide whether to
     * hide the soft keyboard.
     */
    private var keyboardVisible = false
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTip1: TextView
    private lateinit var tvTip2: TextView
    private lateinit var tvTip3: TextView
    private lateinit var tvTip4: TextView
    private lateinit var rvAgreedConditions: RecyclerView
    private lateinit var etContent: EditText
    private lateinit var tvSize: TextView
    private lateinit var tvSubmit: TextView
    private lateinit var mAdapter: MenuAdapter
    private lateinit var remindDialog: ConfirmDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        initViews()
        bindListeners()
        observeSubmitResult()
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    private fun initViews() {
        ivBack = findViewById(R.id.ivBackButton)
        tvTitle = findViewById(R.id.tvTitle)
        tvTip1 = findViewById(R.id.tvTip1)
        tvTip2 = findViewById(R.id.tvTip2)
        tvTip3 = findViewById(R.id.tvTip3)
        tvTip4 = findViewById(R.id.tvTip4)
        tvSize = findViewById(R.id.tvSize)
        tvSubmit = findViewById(R.id.tvSubmit)
        etContent = findViewById(R.id.etContent)
        tvTitle.text = AppBootstrap.getLocalizedString(60472)
        tvTip1.text = AppBootstrap.getLocalizedString(60473)
        tvTip2.text = AppBootstrap.getLocalizedString(60474)
        tvTip3.text = AppBootstrap.getLocalizedString(60475)
        tvTip4.text = AppBootstrap.getLocalizedString(60476)
        tvSubmit.text = AppBootstrap.getLocalizedString(60417)
        tvSize.text = AppBootstrap.getLocalizedString(30952)
        etContent.hint = AppBootstrap.getLocalizedString(60477)
        rvAgreedConditions = findViewById(R.id.rvAgreedConditions)
        rvAgreedConditions.layoutManager = LinearLayoutManager(this)
        mAdapter = MenuAdapter(this, R.layout.item_agreed_conditions, viewModel.agreedConditions())
        rvAgreedConditions.adapter = mAdapter
        // 3513 is this dialog's id, and onConfirm compares against the same number, so the two
        // must change together. Turning off back-press cancel and outside touches leaves confirm
        // as the only way out.
        remindDialog = ConfirmDialog(this, 3513)
        remindDialog.setCancelable(false)
        remindDialog.setCanceledOnTouchOutside(false)
    }

    private fun bindListeners() {
        etContent.addTextChangedListener(this)
        etContent.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                etContent,
                this,
            ),
        )
        ivBack.setOnClickListener { finish() }
        // MenuAdapter decides when these callbacks fire, so the button's enabled state follows the
        // adapter's checks rather than the typed text.
        mAdapter.setOnEnableSubmit({ tvSubmit.isEnabled = true })
        mAdapter.setOnDisableSubmit({ tvSubmit.isEnabled = false })
        tvSubmit.setOnClickListener {
            viewModel.submit(etContent.text.toString())
        }
    }

    private fun observeSubmitResult() {
        // A true result opens the reminder dialog, and a false one shows a toast and leaves the
        // screen open for another try.
        viewModel.submitResult().observe(
            this,
        ) {
            if (it) {
                remindDialog
                    .withTitle(AppBootstrap.getLocalizedString(60482))
                    .withMessage(AppBootstrap.getLocalizedString(60483))
                    .withCancelable(false)
                    .withConfirmOnly(true)
                    .withListener(this)
                    .show()
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60484))
            }
        }
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field's own length, so 12 typed characters give "12" followed by the localized
        // suffix.
        tvSize.text = "${etContent.text.length}${AppBootstrap.getLocalizedString(30953)}"
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With more than five lines the field can scroll its own text, so the parent is asked not
        // to take over the touch stream.
        if (etContent.lineCount > 5) {
            etContent.parent?.requestDisallowInterceptTouchEvent(true)
        }

        // Any finger lift anywhere in the window restores focusability, lets the parent intercept
        // again and hides the keyboard if it is showing.
        if (ev?.action == MotionEvent.ACTION_UP) {
            etContent.isFocusable = true
            etContent.isFocusableInTouchMode = true
            etContent.parent?.requestDisallowInterceptTouchEvent(false)
            if (keyboardVisible) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfirm(dialogId: Int) {
        // Confirms from any other dialog id are ignored.
        if (dialogId == 3513) {
            remindDialog.dismiss()
            finish()
        }
    }
}
