package com.kl.bizlibrary.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * The reader's catalog panel at the bottom of the screen: a header (title and sort button) over
 * the chapter list. A tap beside the panel closes it.
 */
class RBRvBotCatalogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView = TextView(context)
    private val sortView = TextView(context).apply { id = R.id.catalog_sort }
    private val list = RecyclerView(context).apply { id = R.id.catalog_list }

    init {
        visibility = GONE
        setBackgroundColor(Color.parseColor("#66000000"))
        setOnClickListener { hide() }
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.isClickable = true
        panel.setBackgroundColor(Color.WHITE)
        val padding = (12 * resources.displayMetrics.density).toInt()
        val header = LinearLayout(context)
        header.setPadding(padding, padding, padding, padding)
        titleView.setTextColor(Color.BLACK)
        sortView.setTextColor(Color.BLACK)
        header.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(sortView)
        panel.addView(header)
        panel.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.6f).toInt(), Gravity.BOTTOM))
    }

    fun setupList(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = layoutManager
        list.adapter = adapter
    }

    /** The header's title and sort button; a tap on the button hands it to [onSort]. */
    fun setupHeader(title: String, sortText: String, onSort: (TextView) -> Unit) {
        titleView.text = title
        sortView.text = sortText
        sortView.setOnClickListener { onSort(sortView) }
    }

    /** Scrolls the list to the chapter at [index]; a negative index leaves it where it is. */
    fun setCurrentIndex(index: Int) {
        if (index < 0) return
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0) ?: list.scrollToPosition(index)
    }

    fun isShowing(): Boolean = visibility == VISIBLE

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
