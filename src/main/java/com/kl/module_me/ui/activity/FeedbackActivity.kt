/*
 * Hosts a two-page feedback screen: a ViewPager2 whose pages are picked only through a TabLayout,
 * a title, and a badge on the second tab. The badge is redrawn from the view model's hasBadge()
 * when views are built, on every onPageStart, and when badgeState emits true. Activity results are
 * passed on to each FeedbackFragment in the fragment manager. Each touch event is also sent to
 * registered TouchListeners. onCreateActivity must build the views before it adds listeners or
 * observers, because those steps read the lateinit view fields.
 */
package com.kl.module_me.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.strings.AppBootstrap
import app.viewmodel2.FeedbackViewModel
import app.util.DensityUtils
import utils.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.module_me.R
import com.kl.module_me.ui.fragment.FeedbackFragment
import feedback.ui.FeedbackPagerAdapter
import base.BaseActivity

class FeedbackActivity : BaseActivity() {

    /**
     * Created lazily and scoped to this activity, so it is first built inside initViews when
     * hasBadge() is first called.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager2: ViewPager2

    override fun isSwipeBackEnabled(): Boolean = false
    override fun onPreCreate(savedInstanceState: Bundle) {}

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        // The layout must be set before initViews, because findViewById needs the inflated views.
        setContentView(R.layout.activity_feedback)

        statusBarHelper.setup(this)

        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {}
    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onPageResume() {
        super.onPageResume()
        // Runs on every resume; the badge itself is redrawn only in onPageStart and in the
        // badgeState observer.
        viewModel.refresh()
    }

    override fun onPageStart() {
        super.onPageStart()
        // Shows or hides the badge on the second tab
        if (viewModel.hasBadge()) {
            // Index 1 is the second tab; getTabAt returns null when there is no such tab, and the
            // safe calls then skip the badge.
            val tab = mTabLayout.getTabAt(1)
            tab?.orCreateBadge?.apply {
                // Both offsets are given in dp and turned into pixels, so the badge sits in the
                // same place on any screen density.
                horizontalOffset = DensityUtils.dpToPx(this@FeedbackActivity, -8f)
                verticalOffset = DensityUtils.dpToPx(this@FeedbackActivity, 4f)
                backgroundColor = Color.RED
            }
        } else {
            mTabLayout.getTabAt(1)?.removeBadge()
        }
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = AppBootstrap.getLocalizedString(60381)

        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager2 = findViewById(R.id.view_pager2)
        mViewPager2.adapter = FeedbackPagerAdapter(this)
        // Swiping is turned off, so the page changes only when a tab is tapped.
        mViewPager2.isUserInputEnabled = false

        // The third argument turns off auto-refresh, so the tabs are not rebuilt when the
        // adapter's data changes; each title comes from getTabTitle.
        TabLayoutMediator(mTabLayout, mViewPager2, false) { tab, pos ->
            tab.text = getTabTitle(pos)
        }.attach()

        // The first tab's selected state is set by hand because TabStateListener is added later,
        // in initListeners, and gets no callback for this first selection.
        LoadingDialog.setTabSelected(mTabLayout.getTabAt(0)!!, 1)

        if (viewModel.hasBadge()) {
            val tab = mTabLayout.getTabAt(1)
            tab?.orCreateBadge?.apply {
                horizontalOffset = DensityUtils.dpToPx(this@FeedbackActivity, -8f)
                verticalOffset = DensityUtils.dpToPx(this@FeedbackActivity, 4f)
                backgroundColor = Color.RED
            }
        } else {
            mTabLayout.getTabAt(1)?.removeBadge()
        }
    }

    private fun initListeners() {
        ivBack.setOnClickListener { closePage() }
        mTabLayout.addOnTabSelectedListener(TabStateListener())
    }

    private fun observeViewModel() {
        // Tied to the activity lifecycle. A false value returns at once and leaves the badge as it
        // is; on true, the badge depends on hasBadge(), not on the emitted value.
        viewModel.badgeState.observe(this) { isBadge ->
            if (!isBadge!!) {
                return@observe
            }
            val haveBadge = viewModel.hasBadge()
            val tab = mTabLayout.getTabAt(1)
            if (haveBadge) {
                tab?.orCreateBadge?.apply {
                    horizontalOffset = DensityUtils.dpToPx(this@FeedbackActivity, -8f)
                    verticalOffset = DensityUtils.dpToPx(this@FeedbackActivity, 4f)
                    backgroundColor = Color.RED
                }
            } else {
                tab?.removeBadge()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hands the result to every FeedbackFragment attached to this activity's fragment manager.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is FeedbackFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun getTabTitle(position: Int): String {
        // The page type at the given position picks the title. For example, type 0 gives string
        // 60381, the same string as the toolbar title; any type other than 0 or 1 throws.
        val pageType = FeedbackPagerAdapter.loadPageTypes()[position]
        return when (pageType) {
            0 -> AppBootstrap.getLocalizedString(60381)

            1 -> AppBootstrap.getLocalizedString(60362)
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Listeners are called in the order they were added; the same listener added twice is called
     * twice.
     */
    private val listeners = mutableListOf<TouchListener>()

    fun addListener(listener: TouchListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TouchListener) {
        listeners.remove(listener)
    }

    // Forwards every touch event to the registered listeners before normal dispatch
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        for (listener in listeners) {
            // The Boolean that onTouch2 returns is ignored, so a listener cannot stop the event
            // from reaching super.
            listener.onTouch2(ev!!)
        }
        return super.dispatchTouchEvent(ev)
    }

    interface TouchListener {
        fun onTouch2(event: MotionEvent): Boolean
    }

    private class TabStateListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            LoadingDialog.setTabSelected(tab!!, 1)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            LoadingDialog.setTabSelected(tab!!, 0)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
