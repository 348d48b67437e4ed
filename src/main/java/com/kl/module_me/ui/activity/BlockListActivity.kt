/*
 * Shows a titled screen with tabs over a ViewPager2 whose pages come from BlockPagerAdapter.
 * onCreateActivity looks up the views, sets the pager adapter, builds a GradientTabHelper, removes
 * the pager's edge effects, then attaches a GradientTabMediator that names each tab through
 * getTabTitle. The nullable view fields are assigned only there and are dereferenced with !!
 * afterwards.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.welromex.BrowsePagerAdapter
import app.strings.AppBootstrap
import com.google.android.material.tabs.TabLayout
import com.kl.module_me.R
import com.kl.module_me.ui.InterceptTabLayout
import pager.BlockPagerAdapter
import base.BaseActivity
import tab.GradientTabHelper
import tab.GradientTabMediator

class BlockListActivity : BaseActivity() {

    private var tabLayout: InterceptTabLayout? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvSubtitle: TextView? = null
    private var viewPager: ViewPager2? = null
    private var tabHelper: GradientTabHelper? = null
    private var tabMediator: GradientTabMediator? = null;

    override fun onSaveState(savedInstanceState: Bundle) {

    }

    override fun onRestoreState(savedInstanceState: Bundle) {

    }

    override fun isNavigationEnabled(): Boolean {
        return true
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_block_list)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        injector().inject(this)
        viewPager!!.adapter = BlockPagerAdapter(this)
        val contentView = tabLayout!!.rootView
        tabHelper = GradientTabHelper(contentView, tabLayout!!, viewPager!!, true)
        viewPager?.apply {
            setFadingEdgeLength(0)
            isHorizontalFadingEdgeEnabled = false
            // A ViewPager2's first child is its internal RecyclerView; turning off its overscroll
            // stops the glow at the first and last page.
            val scrollView = getChildAt(0)
            if (scrollView is RecyclerView) {
                getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }
        tabMediator = GradientTabMediator(
            tabLayout!!,
            viewPager!!,
            false,
            tabHelper!!
        ) { tab: TabLayout.Tab, position: Int
            ->
            tab.setText(getTabTitle(position))
        }
        // The tabs are not linked to the pager until attach runs, and the lambda above is what
        // gives each tab its text.
        tabMediator!!.attach()
        ivBack?.setOnClickListener { v: View -> onBackClick(this, v) }
        tvTitle?.text = AppBootstrap.getLocalizedString(60401)
    }

    private fun onBackClick(activity: BlockListActivity, view: View) {
        goBack()
    }

    /**
     * The title depends on the page type at that position, not on the position itself: type 0 maps
     * to string 60375, type 1 to 60376, and any other type throws IndexOutOfBoundsException. For
     * example, if position 1 holds type 0, that tab shows string 60375.
     */
    fun getTabTitle(position: Int): String {
        var strId = 0;
        when (BrowsePagerAdapter.getPageTypes()[position]) {
            0 -> strId = 60375;
            1 -> strId = 60376;
            else -> throw IndexOutOfBoundsException()
        }
        return AppBootstrap.getLocalizedString(strId)
    }
}
