package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.R

/** A page's title bar: the back button and the title. */
class SimpleNavBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val back = ImageView(context)
    private val title = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (48 * resources.displayMetrics.density).toInt()
        back.setImageResource(R.drawable.nav_back)
        back.scaleType = ImageView.ScaleType.CENTER
        addView(back, LayoutParams(size, size))
        title.setTextColor(context.getColor(R.color.color_text_primary))
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun getNavBack(): ImageView = back

    fun setTitle(text: CharSequence?) {
        title.text = text
    }
}
