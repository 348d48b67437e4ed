package tab

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Blends the tab titles' colour as the pages scroll: the title of the page coming in turns from
 * the normal to the selected colour while the one going out turns back ([smooth] blends on every
 * scroll step, otherwise the colours change when a page is selected).
 */
class GradientTabHelper(
    val rootView: View,
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val smooth: Boolean
) {
    var normalColor: Int = Color.GRAY
    var selectedColor: Int = Color.WHITE
    private val evaluator = ArgbEvaluator()

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!smooth) return
            tint(position, blend(selectedColor, normalColor, positionOffset))
            tint(position + 1, blend(normalColor, selectedColor, positionOffset))
        }

        override fun onPageSelected(position: Int) = paint(position)
    }

    private fun blend(from: Int, to: Int, fraction: Float) = evaluator.evaluate(fraction, from, to) as Int

    private fun tint(position: Int, color: Int) {
        val view = tabLayout.getTabAt(position)?.view ?: return
        for (i in 0 until view.childCount) (view.getChildAt(i) as? TextView)?.setTextColor(color)
    }

    /** Gives the selected tab the selected colour and the others the normal one. */
    fun paint(selected: Int) {
        for (i in 0 until tabLayout.tabCount) tint(i, if (i == selected) selectedColor else normalColor)
    }

    fun attach() {
        viewPager.registerOnPageChangeCallback(callback)
        paint(viewPager.currentItem)
    }

    fun detach() = viewPager.unregisterOnPageChangeCallback(callback)
}
