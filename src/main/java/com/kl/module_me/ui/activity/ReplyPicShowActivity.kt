/*
 * Shows one picture from a URL passed in the launching intent, under a localized title and a back
 * button. onCreateActivity reads the URL before initViews because initViews hands it straight to
 * ImageLoader. The intent must carry this extra, since initViews asserts the URL is non-null.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.BaseActivity
import com.kl.bizlibrary.ui.PinchImageView
import glide.ImageLoader
import res.Id
import app.res.LayoutRes
import app.strings.AppBootstrap

class ReplyPicShowActivity : BaseActivity() {
    /**
     * Set once from the intent in onCreateActivity, and only read in initViews.
     */
    private var imageUrl: String? = null

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivPicture: PinchImageView

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    public override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(LayoutRes.activity_reply_pic_show)
        swipeBackHelper.attach(this)
        imageUrl = getIntent().getStringExtra(AppBootstrap.getLocalizedString(30942))
        initViews()
        bindBackButton()
    }

    private fun initViews() {
        ivBack = findViewById<ImageView>(
            Id.iv_back
        )
        tvTitle = findViewById<TextView>(
            Id.tv_title
        )
        // The title text comes from the localized string table by id.
        tvTitle.setText(AppBootstrap.getLocalizedString(60362))
        ivPicture = findViewById<PinchImageView>(
            Id.iv_picture
        )
        ImageLoader.loadUrl(ivPicture, imageUrl!!)
    }


    private fun bindBackButton() {
        // Back is the only interaction, and it calls goBack.
        ivBack.setOnClickListener(View.OnClickListener { v: View? -> this.goBack() })
    }


}
