package tabs

import android.graphics.Color

/**
 * One tab of a main content page: its id and title, which page it opens ([type]: 0 the featured
 * grid, 1 a column), and the colours of the tab bar while its page is expanded (normal) or
 * collapsed (selected), with an optional own category icon.
 */
class TabItem(val id: String, private val title: String, val type: Int) {
    var normalIndicatorColor: Int = Color.BLACK
    var normalBackgroundColor: Int = Color.WHITE
    var selectedIndicatorColor: Int = Color.BLACK
    var selectedBackgroundColor: Int = Color.WHITE
    var hasIcon: Boolean = false
    var iconResId: Int = 0
    var expanded: Boolean = true

    fun title(): String = title
}
