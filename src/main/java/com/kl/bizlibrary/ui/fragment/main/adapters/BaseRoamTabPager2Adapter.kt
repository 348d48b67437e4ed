package com.kl.bizlibrary.ui.fragment.main.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tabs.TabItem

/**
 * The pages of a main content page, one per tab. [generation] tells one build of the pages from
 * the next, so pages rebuilt after a reload are new fragments.
 */
abstract class BaseRoamTabPager2Adapter(fragment: Fragment, private val generation: Long) :
    FragmentStateAdapter(fragment) {

    protected var tabs: List<TabItem> = emptyList()
        private set

    fun setTabItems(items: List<TabItem>) {
        tabs = items.toList()
        notifyDataSetChanged()
    }

    fun clearPages() {
        tabs = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = generation * 1000 + position

    override fun containsItem(itemId: Long): Boolean =
        itemId / 1000 == generation && itemId % 1000 < tabs.size
}
