package com.kl.module_manga.ui

import androidx.fragment.app.Fragment
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter

/** The manga tab's pages: the home first, the rank list for the other page of type 0, a column list for each column. */
class MangaPagerAdapter(fragment: Fragment, generation: Long) : BaseRoamTabPager2Adapter(fragment, generation) {
    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when {
            position == 0 -> MangaHomeFragment()
            tab.fragType == 0 -> MangaListFragment()
            else -> BaseNormalFragment.withPageId(MangaListFragment(), tab.id)
        }
    }
}
