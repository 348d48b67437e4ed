package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shared ViewPager2 helpers.
 */
object ViewPagerHelper {

    /**
     * Turns off over-scroll on the RecyclerView that backs [viewPager2]
     * so dragging past the end doesn't show a glow / stretch effect.
     */
    fun disableOverScroll(viewPager2: ViewPager2) {
        // The first child of ViewPager2 is its internal RecyclerView. The type check leaves the
        // view untouched when that child is something else.
        if (viewPager2.getChildAt(0) is RecyclerView) {
            viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
