/*
 * Shows a modal agreement prompt whose confirm button reports whether the user ticked the
 * agreement checkbox. The caller registers an AgreementCallback with setCallback. onCreate
 * inflates the layout, wires the clicks and fills the texts from localized string ids. Dismissing
 * always clears the tick, so the dialog reopens unchecked.
 */
package com.kl.codeo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import dialog.BaseDialog
import app.strings.AppBootstrap

class PrivacyDialog(context: Activity) : BaseDialog(context) {

    private var titleText: TextView? = null
    private var confirmButton: TextView? = null
    private var agreementText: TextView? = null
    private var agreementCheckBox: CheckBox? = null
    private var closeView: View? = null

    private var checked: Boolean = false
    private var iconView: ImageView? = null

    /**
     * Stays null until setCallback is called, and a confirm tap before that reports to no one.
     */
    private var callback: AgreementCallback? = null
    interface AgreementCallback {
        fun onConfirm(isChecked: Boolean)
    }

    fun setCallback(callback: AgreementCallback) {
        this.callback = callback
    }

    fun resetCheckState() {
        checked = false
        agreementCheckBox?.isChecked = false
    }

    /**
     * Resetting after super.dismiss means a later show starts unchecked even though the same view
     * objects are reused.
     */
    override fun dismiss() {
        super.dismiss()
        resetCheckState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)

        titleText = findViewById(R.id.privacy_title)
        confirmButton = findViewById(R.id.privacy_confirm)
        agreementText = findViewById(R.id.agreement_text)
        agreementCheckBox = findViewById(R.id.agreement_checkbox)
        iconView = findViewById(R.id.iv_avatar)
        closeView = findViewById(R.id.login_close)

        closeView?.setOnClickListener {
            dismiss()
        }

        // Lets a tap on the agreement text flip the checkbox: it reads the current state and
        // writes back its inverse, so checked becomes unchecked and the reverse.
        val checkBoxListener = View.OnClickListener {
            checked = agreementCheckBox?.isChecked ?: false
            agreementCheckBox?.isChecked = !checked
        }

        agreementText?.setOnClickListener(checkBoxListener)

        // Reads the box at tap time instead of relying on the cached field, then hands the value
        // to the callback. The dialog does not dismiss itself here, so closing is left to the
        // callback or the close view.
        confirmButton?.setOnClickListener {
            checked = agreementCheckBox?.isChecked ?: false
            callback?.onConfirm(checked)
        }

        iconView?.setOnClickListener {
        }

        titleText?.text = AppBootstrap.getLocalizedString(60003)
        agreementText?.text = AppBootstrap.getLocalizedString(60004)
        confirmButton?.text = AppBootstrap.getLocalizedString(60070)
    }
}
