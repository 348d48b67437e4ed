/*
 * Shows one banner entry as a fragment. bindItem stores the entry's id, image URL and position,
 * and onCreateFragmentView then loads either a placeholder drawable or the URL into the image view
 * and sends its clicks to onBannerClicked. The same four fields are written to the saved state in
 * onSaveInstanceState and read back in onCreate, so a recreated fragment shows the same entry.
 * Subclasses hook in through onDataBound and onBannerClicked.
 */
package com.kl.bizlibrary.ui.fragment.main

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kl.bizlibrary.architecture.BaseExtFragment
import glide.ImageLoader
import app.banner.BannerData
import res.DrawableIds
import res.LayoutIds
import res.ViewIds
import app.strings.AppBootstrap

/**
 * @description 单个 Banner 条目展示 Fragment
 */
abstract class BaseBannerItemFragment : BaseExtFragment(){

    private var imageView: ImageView? = null
    private var titleView: TextView? = null

    private var inflated = false

    var imageUrl: String = ""
    var itemId: String = ""
    var position: Int = -1
    /**
     * When non-zero, this resource takes priority over imageUrl when the image is loaded.
     */
    var placeholderResId: Int = 0

    override fun getLayoutId() = LayoutIds.bannerItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The keys come from the same AppBootstrap.getLocalizedString ids that
            // onSaveInstanceState writes with, so each value is read back under its own key.
            val savedResId = savedInstanceState.getInt(AppBootstrap.getLocalizedString(30666))
            val savedUrl = savedInstanceState.getString(AppBootstrap.getLocalizedString(30667)) ?: ""
            val savedItemId = savedInstanceState.getString(AppBootstrap.getLocalizedString(30668)).toString()
            val savedPos = savedInstanceState.getInt(AppBootstrap.getLocalizedString(30669))
            // Restores only when a non-empty URL or a placeholder was saved and nothing is bound yet,
            // so values set by bindItem before onCreate are not overwritten.
            if ((!TextUtils.isEmpty(savedUrl) || savedResId != 0) && TextUtils.isEmpty(imageUrl) && placeholderResId == 0) {
                placeholderResId = savedResId
                imageUrl = savedUrl
                itemId = savedItemId
                position = savedPos
            }
        }
    }

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = createContentView(inflater, container, savedInstanceState)
        if (!inflated) {
            inflated = true
        }
        imageView = view.findViewById(ViewIds.bannerImage)

        titleView = view.findViewById(ViewIds.bannerTitle)
        // The title view stays hidden for every banner item.
        titleView?.visibility = View.GONE

        // If placeholderResId is non-zero, that drawable is loaded and the URL is ignored.
        // Otherwise imageUrl is passed to ImageLoader.loadUrl.
        imageView?.let { imageView ->
            if (placeholderResId != 0) {
                ImageLoader.loadResource(imageView, placeholderResId)
            } else {
                ImageLoader.loadUrl(imageView, imageUrl, false)
            }
        }

        imageView?.setOnClickListener {
            onBannerClicked()
        }

        return view
    }

    /**
     * 实际被绑定时回调，子类可实现具体渲染逻辑
     */
    open fun onDataBound(data: BannerData) {
    }

    /**
     * 点击事件
     */
    open fun onBannerClicked() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(AppBootstrap.getLocalizedString(30666), placeholderResId)
        outState.putString(AppBootstrap.getLocalizedString(30668), itemId)
        outState.putString(AppBootstrap.getLocalizedString(30667), imageUrl)
        outState.putInt(AppBootstrap.getLocalizedString(30669), position)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Called with the entry's index before the view is built, so that onCreateFragmentView picks
     * the right image. onDataBound runs last, so subclasses see the fields already set.
     */
    internal fun bindItem(index: Int, data: BannerData) {
        this.itemId = data.itemId
        this.imageUrl = data.imageUrl
        this.position = index
        // For example, data.imageUrl == "" sets placeholderResId to DrawableIds.bannerPlaceholder,
        // and the view then loads that drawable instead of a URL.
        if (TextUtils.isEmpty(this.imageUrl)) {
            placeholderResId = DrawableIds.bannerPlaceholder
        }
        onDataBound(data)
    }
}
