package util

import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.ui.RBTabLayout

object ViewUtils {
    /** A main content page's tab bar scrolls and starts at its first tab. */
    fun initTabLayout(tabLayout: RBTabLayout) {
        tabLayout.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.tabLayout.isTabIndicatorFullWidth = false
    }
}
