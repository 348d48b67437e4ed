package gradient

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** What a [GradientTabMediator] colours: the tab bar, its tabs, the pages and the category icon. */
class GradientTabConfig(
    val tabLayoutParent: View,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val isCircularViewPager: Boolean,
    val onCategoryIconChanged: (Int) -> Unit,
    val gradientUseCase: GradientUseCase
)
