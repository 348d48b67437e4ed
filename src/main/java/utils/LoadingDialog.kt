package utils

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * The feedback page's tab style: a selected tab (1) shows its title white and bold, an unselected
 * one (0) grey and plain.
 */
object LoadingDialog {
    fun setTabSelected(tab: TabLayout.Tab, state: Int) {
        val title = findText(tab.view) ?: return
        title.setTextColor(if (state == 1) Color.WHITE else Color.GRAY)
        title.setTypeface(null, if (state == 1) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
