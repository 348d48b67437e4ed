package gradient

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import res.IconIds

/**
 * Links a tab bar to its pages (material's TabLayoutMediator) and gives the bar the colours of the
 * selected page's tab, with the category icon that reads on them.
 */
class GradientTabMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    autoRefresh: Boolean,
    smoothTransition: Boolean,
    private val config: GradientTabConfig,
    tabConfigurationStrategy: (TabLayout.Tab, Int) -> Unit
) {
    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothTransition) { tab, position ->
        tabConfigurationStrategy(tab, position)
    }
    private var job: Job? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val item = config.gradientUseCase.tabs.getOrNull(position) ?: return
            val foreground = if (item.expanded) item.normalIndicatorColor else item.selectedIndicatorColor
            val background = if (item.expanded) item.normalBackgroundColor else item.selectedBackgroundColor
            config.tabLayoutParent.setBackgroundColor(background)
            tabLayout.setSelectedTabIndicatorColor(foreground)
            config.onCategoryIconChanged(
                if (item.hasIcon) item.iconResId
                else if (foreground == Color.WHITE) IconIds.categoryLight else IconIds.categoryDark
            )
        }
    }

    /** Links the bar and the pages for as long as [scope] lives. */
    fun attach(scope: CoroutineScope) {
        mediator.attach()
        viewPager.registerOnPageChangeCallback(pageCallback)
        job = scope.coroutineContext[Job]
        job?.invokeOnCompletion { detach() }
    }

    fun detach() {
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        mediator.detach()
    }
}
