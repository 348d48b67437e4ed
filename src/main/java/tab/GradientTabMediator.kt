package tab

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Links a tab bar to its pages (material's TabLayoutMediator) and starts the title colour blend. */
class GradientTabMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean,
    private val helper: GradientTabHelper,
    strategy: TabLayoutMediator.TabConfigurationStrategy
) {
    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy)

    fun attach() {
        mediator.attach()
        helper.attach()
    }

    fun detach() {
        helper.detach()
        mediator.detach()
    }
}
