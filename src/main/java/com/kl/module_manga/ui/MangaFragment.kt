package com.kl.module_manga.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import adapters.VideoCategoriesAdapter
import category.CategoryManager
import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.ui.fragment.main.BaseMainContentFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import tabmodel.BaseTabViewModel
import app.banner.TabData as TabItem

/** The home screen's manga tab (tab type 0): its tabs and pages, built the way the video tab builds its own. */
class MangaFragment : BaseMainContentFragment() {
    private var pagerAdapter: MangaPagerAdapter? = null
    private var categoriesAdapter: VideoCategoriesAdapter? = null
    private val viewModel: MangaTabViewModel by lazy { ViewModelProvider(this)[MangaTabViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        viewModel.loadState().observe(viewLifecycleOwner) { isReady ->
            if (!isReady) {
                showEmptyView()
                return@observe
            }
            if (pagerAdapter != null) {
                resetTabLayout()
                pagerAdapter!!.clearPages()
                categoriesAdapter!!.clearCategories()
            }
            pagerAdapter = MangaPagerAdapter(this, System.currentTimeMillis()).apply { setTabItems(viewModel.tabs) }
            categoriesAdapter = VideoCategoriesAdapter(viewModel.tabs, ::onCategoryClicked)
            setupTabLayout()
        }
        return root
    }

    override fun onReload() = viewModel.refresh()

    override fun createPagerAdapter(): BaseRoamTabPager2Adapter = pagerAdapter!!

    override fun createTabItems(): List<TabItem> = viewModel.tabs

    override fun getTabManager(): BaseTabViewModel = viewModel

    override fun createCategoryConfig(): BaseCategoriesAdapter = categoriesAdapter!!

    override fun getCategoryManager(): CategoryManager = MangaCategoryPicker

    override fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        tab.text = viewModel.tabs[position].title()
    }
}
