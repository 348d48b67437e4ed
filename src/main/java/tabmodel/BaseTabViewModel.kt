package tabmodel

import androidx.lifecycle.ViewModel
import gradient.GradientUseCase
import tabs.TabItem

/** Holds a main content page's tabs and their colour state. */
abstract class BaseTabViewModel : ViewModel() {
    var items: List<TabItem> = emptyList()
        private set

    fun initTabs(tabs: List<TabItem>, useCase: GradientUseCase) {
        items = tabs
        useCase.setTabs(tabs)
    }

    /** Forgets the tabs, before they are built again. */
    fun clear() {
        items = emptyList()
    }

    /** The position of the tab [tabId]; 0 when there is none. */
    fun indexOf(tabId: String): Int = items.indexOfFirst { it.id == tabId }.coerceAtLeast(0)

    fun setExpanded(tabId: String, expanded: Boolean) {
        items.firstOrNull { it.id == tabId }?.expanded = expanded
    }

    /** Sets the tab's background colour for [mode] 0 (expanded) or 1 (collapsed). */
    fun updateTabColor(tabId: String, mode: Int, color: Int) {
        val item = items.firstOrNull { it.id == tabId } ?: return
        if (mode == 0) item.normalBackgroundColor = color else item.selectedBackgroundColor = color
    }
}
