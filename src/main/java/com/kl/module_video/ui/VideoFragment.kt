/*
 * Shows the video tab page by filling the base content fragment's tab pager and category list from
 * a VideoViewModel. Views are wired in onCreateView. Each ready state from the view model tears
 * down any old tabs, then either builds new pager and category adapters or removes the child
 * fragments and asks the view model to reload its tabs. The base class reaches those adapters
 * through the create overrides. Lifecycle callbacks and tab events with code 60002 start new
 * refreshes, and a switch value from InviteManager decides whether category data reaches the base
 * class.
 */
package com.kl.module_video.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import adapters.LoadingDialog
import adapters.VideoCategoriesAdapter
import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.fragment.main.BaseMainContentFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.kl.module_video.R
import core.ModuleConfig
import home.HomeActivity
import app.ad.id.InviteManager
import app.log.AppLogger
import app.service.ServiceLocator
import source.VideoDataSource
import app.strings.AppBootstrap
import tabmodel.BaseTabViewModel
import app.banner.TabData as TabItem
import videoconfig.PreferenceConfig
import viewmodel.VideoViewModel

open class VideoFragment :BaseMainContentFragment() {
    /**
     * Pager adapter for the tabs. It stays null until the first ready load.
     */
    private var roamTabAdapter: LoadingDialog? = null
    /**
     * Category list adapter, created together with the pager adapter and also null until then.
     */
    private var categoriesAdapter: VideoCategoriesAdapter? = null
    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel: VideoViewModel by lazy { ViewModelProvider(this)[VideoViewModel::class.java] }

    // Enabled only when the second switch value is "2"
    private fun isRoamEnabled(): Boolean {
        val data = InviteManager.getInstance().switchValues()
        // An empty switch list turns the feature off.
        if (data.isEmpty()) return false
        val value3 = data[2]
        return TextUtils.equals("2", data[1]) && !TextUtils.isEmpty(data[1])
    }

    private fun updateVisibility(enabled: Boolean) {
        val activity = requireActivity()
        // Passes the flag to the HomeActivity service found through ServiceLocator.
        ServiceLocator.getInstance().getService(HomeActivity::class.java).setVisible(activity, 0, 2, enabled)
    }

    /**
     * This value is also matched against each tab event's page type below.
     */
    override fun getCategoryType(): Int = 21

    override fun refreshData() {
        super.refreshData()
        viewModel.refresh()
    }

    override fun onReload() {
        super.onReload()
        // Runs the base refresh and then the view model's refresh.
        refreshData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Registers the default preference config before the data source is set.
        ModuleConfig.getInstance().register(PreferenceConfig.defaultConfig())
        viewModel.setDataSource(VideoDataSource())
        // True only when the fragment is recreated from saved state; it is cleared after each
        // ready result.
        viewModel.setRestored(savedInstanceState != null)
        viewModel.loadState().observe(viewLifecycleOwner) { isReady ->
            if (isReady) {
                // Old tabs are torn down only when both adapters exist and the view model still
                // holds tabs. The layout is reset first, then the view model, pager and category
                // lists are cleared.
                if (roamTabAdapter != null && categoriesAdapter != null && viewModel.hasTabs()) {
                    resetTabLayout()
                    viewModel.clearTabs()
                    roamTabAdapter!!.clearPages()
                    categoriesAdapter!!.clearCategories()
                }
                if (viewModel.shouldClearFragments().not()) {
                     AppLogger.instance.info(AppBootstrap.getLocalizedString(30905))
                    // A new pager adapter is made on each ready result, stamped with the current
                    // time.
                    roamTabAdapter = LoadingDialog(this, System.currentTimeMillis())
                    roamTabAdapter!!.setTabItems(viewModel.tabItems())
                    categoriesAdapter = VideoCategoriesAdapter(viewModel.categories(), ::onCategoryClicked)
                    setupTabLayout()
                } else {
                    val fragments: List<Fragment> = childFragmentManager.fragments
                    // Each child fragment is removed in its own transaction before the tabs are
                    // reloaded.
                    fragments.forEach {
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }
                    viewModel.reloadTabs() }
                // Both flags are reset after either branch, so a forced refresh applies to one
                // load only.
                viewModel.setRestored(false)
                viewModel.setForceRefresh(false)
            } else {
                // A not-ready state shows the empty view.
                showEmptyView()
            }
        }
        // Event 60002 for this page forces a reload
        sharedViewModel().tabEvents().observe(viewLifecycleOwner) { event ->
            if (event.pageType() == getCategoryType() && event.eventCode() == 60002) {
                // The force flag is set before refresh, so the next ready result sees it.
                viewModel.setForceRefresh(true)
                viewModel.refresh()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Applies the bar visibility from the view model each time the fragment starts.
        updateVisibility(viewModel.isBarVisible())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
        // Refreshes on every resume.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        if (viewModel.shouldRefresh()) {
            viewModel.refresh()
        }
    }


    override fun applyCategoryData(data: BaseExtFragment.CategoryData?) {
        // When the switch is off, the base class receives null instead of the data.
        super.applyCategoryData(if (isRoamEnabled()) data else null)
    }

    override fun onCategoryIconReady(showCategory: ImageView) {
        super.onCategoryIconReady(showCategory)
        // A dark style gets the light icon, and any other style the dark one.
        showCategory.setImageResource(if (viewModel.isDarkStyle()) R.mipmap.classify_icon_light else R.mipmap.classify_icon_dark)
    }

    /**
     * The cast throws if this is called before the first ready load has created the adapter.
     */
    override fun createCategoryConfig(): BaseCategoriesAdapter = categoriesAdapter as BaseCategoriesAdapter

    override fun createTabItems(): List<TabItem> = viewModel.tabItems()

    override fun getTabManager(): BaseTabViewModel = viewModel

    override fun createPagerAdapter(): BaseRoamTabPager2Adapter = roamTabAdapter as BaseRoamTabPager2Adapter

    override fun getTabLayoutId(): Int = R.layout.bottom_tab_list

    override fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(layoutInflater.inflate(R.layout.bottom_tab_view,tabLayout,false))
        // An empty title is used when there are no tab items; otherwise position must index into
        // the view model's tab list.
        tab.setText(if (viewModel.tabItems().isNullOrEmpty()) "" else viewModel.tabItems()[position].title())
        tab.customView?.findViewById<TextView>(R.id.text)?.apply {
            // Black text is set only outside the dark style; otherwise the layout's own colour
            // stays.
            if (!viewModel.isDarkStyle()){
                setTextColor(Color.BLACK)
            }
            textSize = 15f
            gravity = Gravity.CENTER
            // Copies the title set above into the custom view's text field.
            text = tab.text
        }
    }
}
