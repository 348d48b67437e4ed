/*
 * Builds a main screen page from a tab bar, a category panel and a ViewPager2 of pages, with tab
 * colours driven by a gradient mediator. onCreateFragmentView finds the views and subscribes to
 * tab events from an activity-scoped TabEventViewModel. setupTabLayout later builds the tabs from
 * the subclass's TabManager and pager adapter, wires the category panel and attaches a
 * GradientTabMediator on a coroutine scope. Tab events that pass the event-id and publisher checks
 * recolour the tab bar, indicator, titles and category icon according to the expanded or collapsed
 * mode. onFragmentDestroyView detaches the mediator and replaces the scope, so the next view
 * starts with a fresh one.
 */
package com.kl.bizlibrary.ui.fragment.main

import com.kl.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter as CategoryConfig
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter as TabPagerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import category.CategoryManager
import com.google.android.material.tabs.TabLayout
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.architecture.BaseExtFragment.CategoryData
import analytics.Analytics
import androidx.lifecycle.ViewModelProvider
import res.LayoutIds
import com.kl.bizlibrary.ui.RBCategoryView
import com.kl.bizlibrary.ui.RBTabLayout
import com.kl.bizlibrary.ui.loading.RBLoadingView
import gradient.GradientTabConfig
import gradient.GradientTabMediator
import gradient.GradientUseCase
import app.banner.TabData as TabItem
import res.DrawableIds
import res.IconIds
import res.ViewIds
import app.strings.AppBootstrap
import tabmodel.BaseTabViewModel as TabManager
import util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * @description 主视图内容片段抽象类：统一封装分类选择、Tab 视图以及渐变状态管理。
 */
abstract class BaseMainContentFragment : BaseExtFragment() {

    /** 当前选中的分类 ID */
    private var currentCategoryId: Int = -1

    /** 当前 Tab 模式（0: 展开，1: 折叠） */
    private var tabMode: Int = 0

    /** Fragment 根布局 */
    protected lateinit var rootView: View

    /** 顶部 Tab 视图容器 */
    protected lateinit var roamTabLayout: RBTabLayout

    /** 分类选择视图，用于展示可切换的分类列表 */
    protected lateinit var roamCategoryView: RBCategoryView

    /** Fragment 分页容器 */
    protected lateinit var vpFragments: ViewPager2

    /** 页面加载及错误状态视图 */
    protected lateinit var loadingLayout: RBLoadingView

    /** 分类按钮图标视图，取自 [roamTabLayout] */
    protected lateinit var showCategory: ImageView

    /** Tab 渐变协调器 */
    private var tabMediator: GradientTabMediator? = null

    /** 渐变配置工具 */
    private lateinit var roamTabPager2GradientUseCase: GradientUseCase

    /**
     * 协程作用域，供 Tab 渐变协调器使用。
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

    /**
     * 创建根视图并绑定各子视图。
     */
    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateFragmentView(inflater, container, savedInstanceState)
        // rootView must be assigned before any lookup below. showCategory is read from
        // roamTabLayout, so it has to come after roamTabLayout is found.
        rootView = createContentView(inflater, container, savedInstanceState)
        roamTabLayout = rootView.findViewById(ViewIds.roamTabLayout)
        roamCategoryView = rootView.findViewById(ViewIds.roamCategoryView)
        vpFragments = rootView.findViewById(ViewIds.vpFragments)
        showCategory = roamTabLayout.showCategory
        // One GradientUseCase is made for each view. setupTabLayout hands this same instance to
        // both initTabs and GradientTabConfig.
        roamTabPager2GradientUseCase = GradientUseCase()

        ViewUtils.initTabLayout(roamTabLayout)

        loadingLayout = rootView.findViewById(ViewIds.loadingLayout)
        // Tapping retry on the error state goes to onDataTryReload.
        loadingLayout.setOnRetryListener { onDataTryReload() }

        // 订阅 Tab 事件
        observeTabSelection()
        // No tabs or adapter exist yet at this point; they are created by setupTabLayout.
        return rootView
    }

    /**
     * 订阅 Tab 事件并交由 [applyTabState] 处理
     */
    private fun observeTabSelection() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // view model belongs to the activity, so events published by other pages arrive here too,
        // and applyTabState filters them by publisher id.
        viewModel.tabEvents.observe(viewLifecycleOwner) { data ->
            val tabId = data.eventId
            val tab = data.publisher
            // 未展开时以 10000 替换事件 ID，applyTabState 只处理 10001
            val enableSwipe = if(!roamTabLayout.isExpanded()){
                // For example, an event with id 10001 from a collapsed tab bar becomes 10000 and
                // is ignored by applyTabState.
                10000
            }else{
                tabId
            }
            applyTabState(tab, enableSwipe, data.payload)
        }
    }

    /**
     * 重新加载数据的入口。
     */
    override fun onDataTryReload() {
        super.onDataTryReload()
    }


    /**
     * 初始化完成后回调分类按钮图标视图，可用于自定义着色或点击行为
     */
    protected open fun onCategoryIconReady(showCategory: ImageView) {}

    /**
     * 创建 ViewPager 的适配器
     */
    protected abstract fun createPagerAdapter():TabPagerAdapter

    /**
     * 提供 Tab 数据列表
     */
    protected abstract fun createTabItems():List<TabItem>

    /**
     * 提供 Tab 管理器
     */
    protected abstract fun getTabManager(): TabManager

    /**
     * 配置指定位置的 Tab
     */
    protected abstract fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int)

    protected abstract fun createCategoryConfig(): CategoryConfig

    /**
     * Tab 模式变化时回调，enable 表示是否为默认模式
     */
    protected open fun onSwipeEnabledChanged(enable: Boolean) {
        // no-op
    }

    /**
     * Mode 0 is the default (expanded) mode, and mode 1 is collapsed.
     */
    protected fun isDefaultTabMode() = tabMode == 0

    open fun selectTab(tabId: String) {
        // The index comes from the TabManager's tab order. The page is switched without animation
        // after the category panel refreshes.
        val index = getTabManager().indexOf(tabId)
        roamCategoryView.refresh()
        vpFragments.setCurrentItem(index, false)
    }

    /**
     * 强制折叠分类视图。
     */
    open fun collapseCategoryView() {
        roamCategoryView.collapse()
    }


    /**
     * 根据传入的图标资源 ID 更新分类按钮的图标，未知的资源 ID 将被忽略。
     *
     * @param updateIconResId 传入的图标资源 ID，用于判断应使用哪个图标
     */
    private fun onTabCategoryIconNeedChange(updateIconResId: Int) {
        // Only the three known icon ids are applied, each mapped to itself. Any other id returns
        // before the icon changes. This method is passed to GradientTabConfig as its
        // onCategoryIconChanged callback.
        val existingIconResId = when (updateIconResId) {
            IconIds.categoryDark -> IconIds.categoryDark
            IconIds.categoryLight -> IconIds.categoryLight
            DrawableIds.categoryIcon -> DrawableIds.categoryIcon
            else -> return
        }
        showCategory.setImageResource(existingIconResId)
    }

    /**
     * 应用选中 Tab 的状态：展开状态、背景色、指示器颜色、分类按钮图标与字体颜色。
     * @param publisher 事件发布者，仅处理当前页面发布的事件。
     * @param eventId 事件 ID。
     */
    private fun applyTabState(
        publisher: Int,
        eventId: Int,
        data: Any?
    ) {
        // The event id is checked first and the publisher second, so events from other pages or
        // with other ids are dropped before the payload is read.
        if(eventId != 10001){
            return
        }
        if (publisher != getPublisherId()) return
        // The payload is taken as a Pair of the tab id and the mode (0 or 1).
        val scene = data as Pair<String, Int>
        val mode = scene.second
        val manager =  getTabManager()
        val idx = manager.indexOf(scene.first)
        var foregroundColor:Int
        var backgroundColor:Int
        var hasCustomIcon:Boolean
        var iconResId:Int
        // The normal colours are the starting values. A mode other than 0 or 1 keeps them and
        // leaves the tab's expanded state unchanged.
        foregroundColor = manager.items[idx].normalIndicatorColor
        backgroundColor = manager.items[idx].normalBackgroundColor
        hasCustomIcon = manager.items[idx].hasIcon
        iconResId = manager.items[idx].iconResId
        // The callback fires only on a real change. For example, going from 0 to 1 calls
        // onSwipeEnabledChanged(false), and a repeated 1 calls nothing.
        if (tabMode != mode) {
            tabMode = mode
            onSwipeEnabledChanged(isDefaultTabMode())
        }
        when (mode) {
            0 -> {
                // Mode 0 marks the tab expanded and uses the normal colours; mode 1 marks it
                // collapsed and uses the selected colours.
                getTabManager().setExpanded(scene.first, true)
                foregroundColor = manager.items[idx].normalIndicatorColor
                backgroundColor = manager.items[idx].normalBackgroundColor
            }
            1 -> {
                getTabManager().setExpanded(scene.first, false)
                foregroundColor = manager.items[idx].selectedIndicatorColor
                backgroundColor = manager.items[idx].selectedBackgroundColor
            }
        }
        // 应用背景颜色
        roamTabLayout.tabLayoutParent.setBackgroundColor(backgroundColor)
        // 应用选中指示器颜色
        roamTabLayout.tabLayout.setSelectedTabIndicatorColor(foregroundColor)
        roamTabLayout.tabLayout.setTabIndicatorFullWidth(true)
        // 更新分类按钮图标
        if(hasCustomIcon){
            showCategory.setImageResource(iconResId)
        }else{
            // Without a custom icon, the icon is chosen by contrast with the indicator: a white
            // indicator gets the light icon, and any other colour gets the dark one.
            val iconResId = if(foregroundColor != Color.WHITE){
                IconIds.categoryDark
            }else{
                IconIds.categoryLight
            }
            showCategory.setImageResource(iconResId)
        }
        // 应用字体颜色
        for (index in 0 until roamTabLayout.tabLayout.tabCount) {
            val tabView = roamTabLayout.tabLayout.getTabAt(index)!!
            // Only tabs with a custom view that contains ViewIds.tabTitle get their text
            // recoloured; other tabs are skipped.
            val customView = tabView.customView
            customView?.findViewById<TextView>(ViewIds.tabTitle)?.let { textView ->
                textView.setTextColor(foregroundColor)
            }
        }
        // 更新 Tab 的颜色
        getTabManager().updateTabColor(scene.first,0,backgroundColor)
    }

    /**
     * 切换 ViewPager 页面。
     */
    fun selectPage(index: Int) {
        // A negative index is ignored, and the current page is not set again.
        if (index < 0) return
        if (vpFragments.currentItem != index) {
            vpFragments.currentItem = index
        }
    }

    override fun onDataLoading() {
        super.onDataLoading()
        loadingLayout.showLoading()
    }

    /**
     * 初始化顶层 Tab、分类视图以及 ViewPager，并建立 TabMediator 渐变联动。
     */
    fun setupTabLayout() {
        loadingLayout.showLoading()
        trackEvent(AppBootstrap.getLocalizedString(30631))
        // The loading view is shown and then hidden straight away, so the tab UI is visible while
        // it is built.
        loadingLayout.visibility = View.GONE
        roamTabLayout.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        // 初始化 Tab 数据与 ViewPager
        getTabManager().initTabs(createTabItems(), roamTabPager2GradientUseCase)
        vpFragments.adapter = createPagerAdapter()
        // 顶部 Tab 逻辑初始化（Tab 选择、分类面板、渐变联动）
        roamCategoryView.setup(
            column = 8,
            config = createCategoryConfig(),
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        ) {
            // 弹出分类选择面板，并刷新分类视图
            getCategoryManager().showPicker(requireActivity(), currentCategoryId)
            // The category view refreshes once the picker has been opened for the current
            // category.
            roamCategoryView.refresh()
        }

        roamTabLayout.setOnResetListener {
            //重置即切回默认分类
            currentCategoryId = CategoryManager.Default.defaultId()
            getCategoryManager().reset(requireActivity())
            collapseCategoryView()
        }
        // The config shares the ViewPager, tab views and GradientUseCase with the mediator, and
        // routes icon changes to onTabCategoryIconNeedChange.
        val tabConfig = GradientTabConfig(
            tabLayoutParent = roamTabLayout.tabLayoutParent,
            tabLayout = roamTabLayout.tabLayout,
            viewPager = vpFragments,
            isCircularViewPager = true,
            onCategoryIconChanged = ::onTabCategoryIconNeedChange,
            gradientUseCase = roamTabPager2GradientUseCase,
        )
        // attach(scope) ties the mediator's work to the scope, which onFragmentDestroyView cancels
        // and replaces.
        tabMediator = GradientTabMediator(
            tabLayout = roamTabLayout.tabLayout,
            viewPager = vpFragments,
            autoRefresh = false,
            smoothTransition = true,
            config = tabConfig,
            tabConfigurationStrategy = { tab, position -> configureTab(roamTabLayout.tabLayout, tab, position) }
        ).also { it.attach(scope) }
        onCategoryIconReady(showCategory)
        // A non-null CategoryData makes the category button visible and clickable.
        applyCategoryData(CategoryData())
        trackEvent(AppBootstrap.getLocalizedString(30632))
    }

    override fun onDataLoadFailed() {
        super.onDataLoadFailed()
        loadingLayout.showError()
    }

    override fun onFragmentDestroyView() {
        // The mediator is detached before its scope is cancelled, and both happen before super
        // tears the view down.
        tabMediator?.detach()
        tabMediator = null
        // Cancelling the view's scope drops what attach(scope) left on it; the next view gets a new one.
        scope.cancel()
        scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
        super.onFragmentDestroyView()
    }
    /** The page type this page publishes its tab events under. */
    open fun getCategoryType(): Int = 0

    /**
     * This is compared with the publisher of each tab event in applyTabState. By default it equals
     * getCategoryType().
     */
    protected open fun getPublisherId(): Int = getCategoryType()

    /** The layout of the tab bar: tab_layout_parent holding tab_layout and show_category. */
    protected open fun getTabLayoutId(): Int = LayoutIds.tabList

    override fun getLayoutId(): Int = LayoutIds.mainContent

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tab bar content is inflated from getTabLayoutId(), so a subclass can swap the tab
        // bar layout by overriding that method.
        val view = inflateRootView(inflater, container, savedInstanceState)
        view.findViewById<RBTabLayout>(ViewIds.roamTabLayout).setContent(getTabLayoutId())
        return view
    }

    /** The screen's tab event channel, shared by its pages. */
    protected fun sharedViewModel(): TabEventViewModel =
        ViewModelProvider(requireActivity())[TabEventViewModel::class.java]

    /**
     * Every access goes through ViewModelProvider, which returns the same instance for the whole
     * activity.
     */
    private val viewModel: TabEventViewModel
        get() = sharedViewModel()

    /** The first time on screen, and on retry: load the page's tabs. */
    override fun loadData() = onReload()

    protected open fun onReload() {}

    /** Load the page's tabs again. */
    protected open fun refreshData() {}

    /** Nothing to show: the error state, whose retry loads again. */
    protected fun showEmptyView() {
        // The loading view is made visible again here, because setupTabLayout hides it.
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showError()
    }

    /** Takes the tabs and their pages away before they are built again. */
    protected fun resetTabLayout() {
        // The mediator is detached before the tabs and adapter are removed, which leaves the views
        // ready for another setupTabLayout call.
        tabMediator?.detach()
        tabMediator = null
        roamTabLayout.tabLayout.removeAllTabs()
        vpFragments.adapter = null
        collapseCategoryView()
    }

    /** Shows the category button and panel for [data]; null hides them. */
    protected open fun applyCategoryData(data: CategoryData?) {
        // A null value hides the button and collapses the panel; any non-null value shows the
        // button, which toggles the panel.
        showCategory.visibility = if (data == null) View.GONE else View.VISIBLE
        showCategory.setOnClickListener { roamCategoryView.toggle() }
        if (data == null) collapseCategoryView()
    }

    /** A category was picked in the panel: its tab opens. */
    protected fun onCategoryClicked(position: Int, item: TabItem) {
        // The panel collapses after the tab is selected.
        selectTab(item.id)
        collapseCategoryView()
    }

    /**
     * By default this is CategoryManager.Default; subclasses can supply their own manager for the
     * picker and reset.
     */
    protected open fun getCategoryManager(): CategoryManager = CategoryManager.Default

    private fun trackEvent(event: String) {
        // Events are logged without parameters, using the fragment's current context.
        Analytics.logEventNoParams(context, event)
    }
}
