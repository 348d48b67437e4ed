package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The creator centre's pages and their tab titles. The creator pages are not part of this tree,
 * so the centre lists none yet.
 */
class CreatorPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = getTabs().size

    override fun createFragment(position: Int): Fragment = throw IndexOutOfBoundsException()

    companion object {
        fun getTabs(): List<Int> = emptyList()

        fun getTabTitles(): List<String> = emptyList()
    }
}
