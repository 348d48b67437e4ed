package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import app.R
import app.strings.AppBootstrap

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

    /** Hears the more menu's choice: 1 share, 2 report. */
    interface OnPopMenuItemSelectedListener {
        fun onSimpleNavPopMenuItemSelected(itemID: Int)
    }

    /** The more menu (share, report) shown under a bar's button. */
    class PopMenu {
        private var listener: OnPopMenuItemSelectedListener? = null

        fun init(context: Context, listener: OnPopMenuItemSelectedListener) {
            this.listener = listener
        }

        fun show(anchor: View) {
            val menu = PopupMenu(anchor.context, anchor)
            menu.menu.add(0, 1, 0, AppBootstrap.getLocalizedString(60341))
            menu.menu.add(0, 2, 1, AppBootstrap.getLocalizedString(60342))
            menu.setOnMenuItemClickListener { item ->
                listener?.onSimpleNavPopMenuItemSelected(item.itemId)
                true
            }
            menu.show()
        }
    }
}
