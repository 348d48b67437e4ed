/*
 * Supplies the pages of a ViewPager2 by mapping each position to a page type from a shared list,
 * then to a fragment factory. Only page types 0 and 1 have factories. The page count is the
 * factory count, so only positions 0 and 1 are ever requested.
 */
package app.welromex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.module_me.ui.fragment.browse.ComicWelroMexFragment
import com.kl.module_me.ui.fragment.browse.VideoWelroMexFragment

class BrowsePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    companion object {
        private val pageTypes: MutableList<Int> = ArrayList()

        /**
         * Fills the companion list on the first call and returns that same list afterwards, so
         * every adapter instance shares it.
         */
        fun getPageTypes(): List<Int> {
            if (pageTypes.isNotEmpty()) {
                return pageTypes
            } else {
                pageTypes.add(0) // 漫画
                pageTypes.add(1) // 视频
                pageTypes.add(2)
            }

            return pageTypes
        }
    }

    // 使用Map来存储pageType与对应的Fragment工厂方法
    private val fragmentFactories: Map<Int?, () -> Fragment?> = mapOf(
        0 to { ComicWelroMexFragment() },
        1 to { VideoWelroMexFragment() }
    )

    override fun createFragment(position: Int): Fragment {
        // Example: position 1 gives page type 1, whose factory builds a VideoWelroMexFragment.
        val pageType = getPageTypes()[position]
        val fragmentFactory = fragmentFactories[pageType]

        fragmentFactory?.let {
            it()?.let { fragment ->
                return fragment
            }
        }

        // Reached when the page type has no factory or its factory returns null.
        throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }
}
