package gradient

import tabs.TabItem

/** The tabs whose colours the tab bar takes as the pages change. */
class GradientUseCase {
    var tabs: List<TabItem> = emptyList()
        private set

    fun setTabs(tabs: List<TabItem>) {
        this.tabs = tabs
    }
}
