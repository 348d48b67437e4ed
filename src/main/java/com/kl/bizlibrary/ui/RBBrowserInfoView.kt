package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R

/** A video's view count and its favourite ("store") button. A tap on the button asks for the other state. */
class RBBrowserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val viewCount = TextView(context)
    private val store = TextView(context)
    private var stored = false
    private var onStoreClick: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        viewCount.setTextColor(context.getColor(R.color.color_text_secondary))
        viewCount.visibility = View.GONE
        addView(viewCount, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        store.id = R.id.store_button
        store.gravity = Gravity.CENTER_VERTICAL
        store.compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        store.setTextColor(context.getColor(R.color.color_text_primary))
        store.visibility = View.GONE
        store.setOnClickListener { onStoreClick?.invoke(!stored) }
        addView(store, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun showStoreButton() {
        store.visibility = View.VISIBLE
    }

    fun showViewCount() {
        viewCount.visibility = View.VISIBLE
    }

    fun setViewText(text: CharSequence?) {
        viewCount.text = text
    }

    fun setStoreState(text: CharSequence?, iconRes: Int, state: Boolean) {
        stored = state
        store.text = text
        store.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /** [listener] hears the state a tap asks for. */
    fun setOnStoreClickListener(listener: (Boolean) -> Unit) {
        onStoreClick = listener
    }
}
