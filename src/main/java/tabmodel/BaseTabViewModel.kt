package tabmodel

import androidx.lifecycle.ViewModel
import app.banner.TabData as TabItem
import gradient.GradientUseCase

/** Holds a main content page's tabs and their colour state (expanded or collapsed header, bar colour). */
abstract class BaseTabViewModel : ViewModel() {
    var items: List<TabItem> = emptyList()
        private set
    private var useCase = GradientUseCase()

    fun initTabs(tabs: List<TabItem>, useCase: GradientUseCase) {
        items = tabs
        this.useCase = useCase
        useCase.setTabs(tabs)
    }

    /** Forgets the tabs, before they are built again. */
    fun clear() {
        items = emptyList()
    }

    /** The position of the tab [tabId]; 0 when there is none. */
    fun indexOf(tabId: String): Int = items.indexOfFirst { it.id == tabId }.coerceAtLeast(0)

    fun setExpanded(tabId: String, expanded: Boolean) = useCase.setExpanded(tabId, expanded)

    /** The bar colour of tab [tabId] for [mode] 0 (expanded) or 1 (collapsed). */
    fun updateTabColor(tabId: String, mode: Int, color: Int) = useCase.setBackground(tabId, mode, color)
}
