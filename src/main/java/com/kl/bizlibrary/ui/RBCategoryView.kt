package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * A main content page's category panel: the categories in a grid and a button that opens the full
 * picker. It is folded away until the category button opens it.
 */
class RBCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val list: RecyclerView
    private val more: TextView
    private var maxItems = Int.MAX_VALUE

    init {
        LayoutInflater.from(context).inflate(R.layout.roam_category_view, this, true)
        list = findViewById(R.id.category_list)
        more = findViewById(R.id.category_more)
        visibility = GONE
    }

    /** Shows [config]'s categories, [column] of them at most before the picker button. */
    fun setup(
        column: Int,
        config: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager,
        onMore: () -> Unit
    ) {
        maxItems = column
        list.layoutManager = layoutManager
        list.adapter = config
        more.setOnClickListener { onMore() }
        refresh()
    }

    fun refresh() {
        list.adapter?.notifyDataSetChanged()
        more.visibility = if ((list.adapter?.itemCount ?: 0) > maxItems) VISIBLE else GONE
    }

    fun isExpanded(): Boolean = visibility == VISIBLE

    fun toggle() {
        visibility = if (isExpanded()) GONE else VISIBLE
    }

    fun collapse() {
        visibility = GONE
    }
}
