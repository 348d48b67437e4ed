/*
 * Builds a creator screen whose ViewPager2 pages come from CreatorPagerAdapter and whose tabs are
 * tied to those pages through a TabLayoutMediator. onInit sets the layout, attaches the status bar
 * helper and then runs initViews, which must come after setContentView because every view lookup
 * there depends on it. Each tab gets a custom view holding two text views with the same title. The
 * selection listener swaps which one is visible, so the pair acts as a selected and an unselected
 * style.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.strings.AppBootstrap
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.module_me.R
import pager.CreatorPagerAdapter

class CreatorCenterActivity : BaseActivity() {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private lateinit var adapter: CreatorPagerAdapter

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_creator_center)
        statusBarHelper.attach(this)
        initViews()
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    private fun initViews() {
        // 初始化返回按钮
        findViewById<View>(R.id.ivBackButton).setOnClickListener { finish() }

        // 初始化标题
        findViewById<TextView>(R.id.tvTitle).text = AppBootstrap.getLocalizedString(60379)

        // 初始化 ViewPager 和 TabLayout
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)

        // 设置适配器
        adapter = CreatorPagerAdapter(this)
        viewPager?.adapter = adapter

        // 清除现有的 tabs
        tabLayout?.removeAllTabs()

        // 为每一页添加一个空 tab
        for (i in CreatorPagerAdapter.getTabs().indices) {
            val tab = tabLayout?.newTab()
            if (tab != null) {
                tabLayout?.addTab(tab)
            }
        }

        // 连接 TabLayout 和 ViewPager2，并设置自定义行为
        TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // 禁用 ViewPager2 的边缘渐隐效果
        viewPager?.setFadingEdgeLength(0)
        // Both calls are used so the pager draws no edge shading: a zero length leaves nothing to
        // draw and the flag turns the effect off.
        viewPager?.isHorizontalFadingEdgeEnabled = false

        // 设置tab选中监听器
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab shows tvTabTextNor and hides tvTabTextSel, and onTabUnselected
            // below does the reverse, which matches the starting states set in configureTab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 选中时显示 tvTabTextNor，隐藏 tvTabTextSel
                tab?.customView?.findViewById<TextView>(R.id.tvTabTextNor)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<TextView>(R.id.tvTabTextSel)?.visibility = View.INVISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 未选中时隐藏 tvTabTextNor，显示 tvTabTextSel
                tab?.customView?.findViewById<TextView>(R.id.tvTabTextNor)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<TextView>(R.id.tvTabTextSel)?.visibility = View.VISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    // 配置每个 Tab
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The mediator calls this once for each page position, and the layout is inflated without
        // a parent, so its root layout params are not applied from a container.
        tab.customView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null, false)

        val tvTab0 = tab.customView?.findViewById<TextView>(R.id.tvTabTextNor)
        val tvTab1 = tab.customView?.findViewById<TextView>(R.id.tvTabTextSel)
        // The position indexes getTabTitles directly, so that list needs at least as many entries
        // as the adapter has pages.
        tvTab0?.text = CreatorPagerAdapter.getTabTitles()[position]
        tvTab1?.text = CreatorPagerAdapter.getTabTitles()[position]

        // Only position 0 starts in the selected style, because ViewPager2 shows its first page by
        // default; every other tab starts with tvTabTextSel visible.
        if (position == 0) {
            tvTab0?.visibility = View.VISIBLE
            tvTab1?.visibility = View.INVISIBLE
        } else {
            tvTab0?.visibility = View.INVISIBLE
            tvTab1?.visibility = View.VISIBLE
        }
    }
}
