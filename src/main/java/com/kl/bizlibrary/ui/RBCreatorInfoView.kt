package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import glide.ImageLoader

/** A video's creator: avatar and name. */
class RBCreatorInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatar = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (32 * resources.displayMetrics.density).toInt()
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(avatar, LayoutParams(size, size).apply { marginEnd = size / 4 })
        name.setTextColor(context.getColor(R.color.color_text_primary))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCreator(creatorName: String?, avatarUrl: String?) {
        name.text = creatorName
        ImageLoader.loadUrl(avatar, avatarUrl ?: "")
    }
}
