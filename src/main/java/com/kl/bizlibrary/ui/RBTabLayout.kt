package com.kl.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import app.R

/**
 * The tab bar of a main content page: a parent strip ([tabLayoutParent]) holding the tabs and the
 * category button ([showCategory]), built from the layout that [setContent] names.
 */
class RBTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    lateinit var tabLayoutParent: ViewGroup
        private set
    lateinit var tabLayout: TabLayout
        private set
    lateinit var showCategory: ImageView
        private set

    private var expanded = true
    private var onReset: (() -> Unit)? = null

    /** Builds the bar from [layoutId], which holds tab_layout_parent, tab_layout and show_category. */
    fun setContent(layoutId: Int) {
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, this, true)
        tabLayoutParent = findViewById(R.id.tab_layout_parent)
        tabLayout = findViewById(R.id.tab_layout)
        showCategory = findViewById(R.id.show_category)
        showCategory.setOnLongClickListener {
            onReset?.invoke()
            true
        }
    }

    /** Whether the page under the bar shows its header (the bar then follows the pages' colours). */
    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /** Called when the user asks for the default category again (a long press on the button). */
    fun setOnResetListener(listener: () -> Unit) {
        onReset = listener
    }
}
