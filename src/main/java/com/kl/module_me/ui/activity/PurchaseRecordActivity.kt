/*
 * Purchase record screen showing a ViewPager2 of pages from PurchaseTabAdapter, with an
 * InterceptTabLayout kept in step with the pager by a GradientTabMediator. initViews builds the
 * adapter, then a GradientTabHelper over the tab layout and pager, then the mediator, whose tab
 * titles come from getTabTitle through a TabLayoutMediator strategy. The title text and back
 * button are set up in the same pass, and initData is empty.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.purchase.PurchaseTabAdapter
import app.strings.AppBootstrap
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.module_me.ui.InterceptTabLayout
import res.Id
import app.res.LayoutRes
import base.BaseActivity
import tab.GradientTabHelper
import tab.GradientTabMediator

class PurchaseRecordActivity : BaseActivity() {

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun shouldAutoFinish(): Boolean = false

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tabLayout: InterceptTabLayout
    private lateinit var mVp2: ViewPager2

    // Tab helpers
    private lateinit var gradientTabPager: GradientTabHelper
    /**
     * Nullable and attached through a safe call, but initViews assigns it just before the attach
     * call, so attach runs each time initViews does.
     */
    private var tabMediator: GradientTabMediator? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        setContentView(LayoutRes.activityPurchaseRecord)
        barHelper.attach(this)
        initViews()
        initData()
    }

    private fun initViews() {
        ivBack = findViewById(Id.ivBack)
        tvTitle = findViewById(Id.tvTitle)
        tabLayout = findViewById(Id.tabLayout)
        mVp2 = findViewById(Id.viewPager)

        // 1) Set adapter
        mVp2.adapter = PurchaseTabAdapter(this)

        // 2) Create gradient tab helper
        val root: View = tabLayout.rootView
        // Built from the root of the tab layout's view hierarchy together with the tab layout and
        // the pager; the same instance is handed to the mediator.
        gradientTabPager = GradientTabHelper(root, tabLayout, mVp2, true)

        // 3) Bind tabs with own title logic
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, pos ->
            tab.text = getTabTitle(pos)
        }

        // Create mediator with helper
        tabMediator = GradientTabMediator(
            tabLayout,
            mVp2,
            false,
            gradientTabPager,
            strategy
        )

        // Attach mediator
        tabMediator?.attach()

        // Title
        tvTitle.text = AppBootstrap.getLocalizedString(60458)

        // Back
        ivBack.setOnClickListener { onBackClicked() }
    }

    /**
     * Maps the tab id at a position, not the position itself: if getTabIds() yielded [1, 0],
     * position 0 would get key 60376 and position 1 key 60375. Any id other than 0 or 1 throws
     * IndexOutOfBoundsException, and a position past the end of the id list fails on the index.
     */
    private fun getTabTitle(position: Int): String {
        return when (PurchaseTabAdapter.getTabIds()[position]) {
            0 -> AppBootstrap.getLocalizedString(60375)
            1 -> AppBootstrap.getLocalizedString(60376)
            else -> throw IndexOutOfBoundsException()
        }
    }

    private fun onBackClicked() {
        navigateBack()
    }

    /**
     * Called from onCreated after initViews and does nothing, so the pages shown are whatever
     * PurchaseTabAdapter supplies.
     */
    override fun initData() {}
}
