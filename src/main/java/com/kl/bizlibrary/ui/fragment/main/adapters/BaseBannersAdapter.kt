package com.kl.bizlibrary.ui.fragment.main.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import model.BannerData

/** A banner strip: one item fragment per banner, bound to its banner. */
abstract class BaseBannersAdapter(banners: List<BannerData>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val banners = banners.toMutableList()

    /** The fragment that shows one banner. */
    abstract fun createItemFragment(): BaseBannerItemFragment

    override fun getItemCount(): Int = banners.size

    override fun createFragment(position: Int): Fragment =
        createItemFragment().also { it.bindItem(position, banners[position]) }

    /** Drops the banners when the page is released. */
    fun clear() {
        banners.clear()
        notifyDataSetChanged()
    }
}
