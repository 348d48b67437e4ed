/*
 * Shows a static screen of four localized texts that closes from either the back icon or the
 * confirm button. onActivityCreate runs ActivityHelper.setup before setting the layout. It then
 * binds the views before attaching the listeners, because initListeners uses the fields that
 * initViews assigns.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import base.BaseActivity
import com.kl.module_me.R
import helper.ActivityHelper
import app.strings.AppBootstrap

class ThanksFeedbackActivity : BaseActivity() {

    private lateinit var titleText: TextView

    private lateinit var backIcon: ImageView

    private lateinit var confirmButton: TextView

    private lateinit var feedbackText: TextView

    private lateinit var tipsText: TextView

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(R.layout.activity_thanks_feedback)
        lifecycleHelper().register(this)
        initViews()
        initListeners()
    }

    /**
     * Looks up every view before setting texts, since the lateinit fields must be assigned before
     * use.
     */
    private fun initViews() {
        titleText = findViewById(R.id.tv_title)
        backIcon = findViewById(R.id.iv_back)
        confirmButton = findViewById(R.id.tv_confirm)
        feedbackText = findViewById(R.id.tv_thanks_feedback)
        tipsText = findViewById(R.id.tv_thanks_tips)

        titleText.text = AppBootstrap.getLocalizedString(60381)
        tipsText.text = AppBootstrap.getLocalizedString(60406)
        feedbackText.text = AppBootstrap.getLocalizedString(60405)
        confirmButton.text = AppBootstrap.getLocalizedString(60070)
    }

    private fun initListeners() {
        backIcon.setOnClickListener {
            this.onBackClick(it)
        }


        confirmButton.setOnClickListener {
            this.onConfirmClick(it)
        }
    }

    /**
     * The back icon goes through the base class's navigateBack, while the confirm button calls
     * finish directly.
     */
    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onConfirmClick(view: View) {
        finish()
    }

    /**
     * There is no state to keep, because initViews sets every text again.
     */
    override fun onSaveState(savedInstanceState: Bundle) {
    }

    public override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun isNavigationEnabled(): Boolean {
        return false
    }
}
