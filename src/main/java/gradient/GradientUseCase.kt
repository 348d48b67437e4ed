package gradient

import app.banner.TabData as TabItem

/**
 * The tabs whose colours the tab bar takes as the pages change: each tab's colours for an expanded
 * or a collapsed page header, with the bar colours the page set.
 */
class GradientUseCase {
    var tabs: List<TabItem> = emptyList()
        private set
    private val collapsed = HashSet<String>()
    private val backgrounds = HashMap<Pair<String, Int>, Int>()

    fun setTabs(tabs: List<TabItem>) {
        this.tabs = tabs
    }

    fun setExpanded(tabId: String, expanded: Boolean) {
        if (expanded) collapsed.remove(tabId) else collapsed.add(tabId)
    }

    fun setBackground(tabId: String, mode: Int, color: Int) {
        backgrounds[tabId to mode] = color
    }

    fun foreground(tab: TabItem): Int =
        if (tab.id in collapsed) tab.selectedIndicatorColor else tab.normalIndicatorColor

    fun background(tab: TabItem): Int {
        val mode = if (tab.id in collapsed) 1 else 0
        return backgrounds[tab.id to mode] ?: if (mode == 1) tab.selectedBackgroundColor else tab.normalBackgroundColor
    }
}
