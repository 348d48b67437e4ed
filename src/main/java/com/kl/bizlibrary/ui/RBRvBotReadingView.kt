package com.kl.bizlibrary.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * The reader's frame: the reading content, and over it a top bar (back and title) with a bottom
 * menu. A tap on the content shows or hides the bars; back on the top bar closes the reader.
 */
class RBRvBotReadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val content = FrameLayout(context).apply { id = View.generateViewId() }
    private val topBar = LinearLayout(context)
    private val titleView = TextView(context)
    private val menuList = RecyclerView(context)
    private var onClose: (() -> Unit)? = null
    private var menuShowing = false

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (menuShowing) hideMenu() else showMenu()
            return true
        }
    })

    init {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val barHeight = (48 * resources.displayMetrics.density).toInt()
        topBar.orientation = LinearLayout.HORIZONTAL
        topBar.gravity = Gravity.CENTER_VERTICAL
        topBar.setBackgroundColor(Color.parseColor("#CC000000"))
        val back = ImageView(context).apply {
            id = R.id.reading_back
            setImageResource(R.drawable.manga_reading_back)
            setOnClickListener { onClose?.invoke() }
        }
        topBar.addView(back, LinearLayout.LayoutParams(barHeight, barHeight))
        titleView.setSingleLine()
        topBar.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP))
        menuList.id = R.id.reading_menu
        menuList.setBackgroundColor(Color.parseColor("#CC000000"))
        addView(menuList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        applyMenu()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val onBars = menuShowing && (inside(topBar, ev) || inside(menuList, ev))
        if (!onBars) tapDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun inside(view: View, ev: MotionEvent): Boolean =
        ev.x >= view.left && ev.x < view.right && ev.y >= view.top && ev.y < view.bottom

    /** Shows [fragment] as the reading content. */
    fun setContentFragment(manager: FragmentManager, fragment: Fragment) {
        manager.beginTransaction().replace(content.id, fragment).commitNowAllowingStateLoss()
    }

    /** Lays the menu out with [layoutManager] and [adapter]; [show] opens it at once. */
    fun setupMenu(show: Boolean, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
        menuList.layoutManager = layoutManager
        menuList.adapter = adapter
        if (show) showMenu() else hideMenu()
    }

    fun getTitleTextView(): TextView? = titleView

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun isMenuShowing(): Boolean = menuShowing

    fun showMenu() {
        menuShowing = true
        applyMenu()
    }

    fun hideMenu() {
        menuShowing = false
        applyMenu()
    }

    /** The reader is closing: the bars go away with it. */
    fun onExit() {
        hideMenu()
    }

    private fun applyMenu() {
        val visibility = if (menuShowing) VISIBLE else GONE
        topBar.visibility = visibility
        menuList.visibility = visibility
    }
}
