/*
 * Supplies ViewPager2 with two pages, FeedbackFragment for key 0 and ReplyFragment for key 1.
 * createFragment turns the page position into a key through the shared page-type list, then builds
 * a new fragment from the factory map.
 */
package feedback.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.module_me.ui.fragment.FeedbackFragment
import com.kl.module_me.ui.fragment.ReplyFragment

/**
 * 反馈页ViewPager2适配器
 */
class FeedbackPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    companion object {
        private val pageTypes = mutableListOf<Int>()

        fun loadPageTypes(): List<Int> {
            // The list lives in the companion object, so it is filled once and every later call
            // returns the same [0, 1].
            if(pageTypes.isNotEmpty()){
                return pageTypes
            }
            pageTypes.add(0)
            pageTypes.add(1)

            return pageTypes
        }
    }

    private val fragmentFactories = mapOf<Int, () -> Fragment>(
        0 to { FeedbackFragment() },
        1 to { ReplyFragment() }
    )

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

    override fun createFragment(position: Int): Fragment {
        val key=loadPageTypes()[position]
        // A key with no factory throws IndexOutOfBoundsException, and a position past the list's
        // end already throws at the list lookup.
        return fragmentFactories[key]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
