/*
 * Screen for entering a name and passing it on to InformationActivity. Typing updates a live
 * character count through the TextWatcher callbacks. Confirm either starts InformationActivity
 * with the typed text as an intent extra or shows a localized toast when the field is blank. The
 * view fields are nullable and read with !!, so initViews must run before bindListeners or any
 * callback. Keyboard visibility is tracked through a GlobalLayoutListener on cvView, and
 * onTouchEvent uses it to dismiss the keyboard.
 */
package com.kl.module_me.ui.activity

import util.GlobalLayoutListener
import res.Id
import app.res.LayoutRes
import helper.ActivityHelper
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.strings.AppBootstrap
import base.BaseActivity

class NameActivity : BaseActivity(), TextWatcher, GlobalLayoutListener.Listener {

    private var keyboardVisible: Boolean = false

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun shouldAutoFinish(): Boolean = false

    /**
     * Assigned in initViews and never set back to null here, so the !! reads after onCreated
     * succeed as long as the layout contains each id.
     */
    private var _ivBack: ImageView? = null
    private var _tvTitle: TextView? = null
    private var _tvConfirm: TextView? = null
    private var _etName: EditText? = null
    private var _tvTextCount: TextView? = null
    private lateinit var cvView: CardView

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(LayoutRes.activityName)
        barHelper.attach(this)
        // Order matters: bindListeners dereferences the fields that initViews assigns.
        initViews()
        bindListeners()
    }

    private fun initViews() {
        _ivBack = findViewById(Id.ivBack)
        _tvTitle = findViewById(Id.tvTitle)
        _tvConfirm = findViewById(Id.tvConfirm)
        _etName = findViewById(Id.etName)
        _tvTextCount = findViewById(Id.tvTextCount)
        cvView = findViewById(Id.cvView)

        // Initialize text contents using AppBootstrap
        _tvTitle!!.text = AppBootstrap.getLocalizedString(60385)
        _etName!!.hint = AppBootstrap.getLocalizedString(60393)
        // Starting count text, shown until the first edit; after that, onTextChanged replaces it
        // with the numeric form.
        _tvTextCount!!.text = AppBootstrap.getLocalizedString(30951)
        _tvConfirm!!.text = AppBootstrap.getLocalizedString(60436)
        _tvConfirm!!.visibility = View.VISIBLE
    }

    private fun bindListeners() {
        _etName!!.addTextChangedListener(this)
        // Back button click listener
        _ivBack!!.setOnClickListener { onBackClicked() }

        // Confirm button click listener
        _tvConfirm!!.setOnClickListener { onConfirmClicked() }
        cvView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(cvView, this)
        )
    }

    private fun onBackClicked() {
        navigateBack()
    }

    private fun onConfirmClicked() {
        _etName!!.let { nameView ->
            if (!nameView.text.isNullOrBlank()) {
                val intent = Intent(this, InformationActivity::class.java)
                intent.putExtra(AppBootstrap.getLocalizedString(30941), _etName!!.text.toString())
                startActivity(intent)
            } else {
                Toast.makeText(
                    this,
                    AppBootstrap.getLocalizedString(60394),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * s is the whole new text, so its length is the total count rather than the size of the
     * change: after typing "abc" the counter reads "3" followed by the localized suffix.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Update text count display
        _tvTextCount!!.text = (s?.length ?: 0).toString() + AppBootstrap.getLocalizedString(30950)
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed, so taps on the field or
     * buttons still work while the keyboard is up. A touch on empty space hides the keyboard and
     * is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (keyboardVisible) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return true
        }
        return super.onTouchEvent(event)
    }
}
