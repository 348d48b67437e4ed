/*
 * Hosts a ViewPager2 whose tabs get a gradient effect and titles taken from the page types, plus a
 * manage mode switched from the header texts. Screen state is exchanged through RecordViewModel
 * LiveData: manage mode and all-checked are posted from here, and a selection flag is observed.
 * onInit sets the layout, injects, and then calls initViews, bindClickListeners and
 * observeSelection in that order. The later two need the lateinit views that initViews assigns.
 * Entering manage mode locks paging and shows the bottom bar. Cancel reverses this and clears the
 * all-checked state.
 */
package com.kl.module_me.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.welromex.BrowsePagerAdapter
import app.strings.AppBootstrap
import tab.GradientTabHelper
import tab.GradientTabMediator
import viewmodel.RecordViewModel
import com.google.android.material.tabs.TabLayout
import com.kl.module_me.R
import com.kl.module_me.ui.InterceptTabLayout
import kotlin.jvm.internal.FunctionAdapter

class WelroMexActivity : BaseActivity(), View.OnClickListener {


    /**
     * Created on first access and scoped to this activity through ViewModelProvider(this), so
     * every access here uses the same instance and its LiveData.
     */
    val viewModel: RecordViewModel by lazy {
        ViewModelProvider(this).get(RecordViewModel::class.java)
    }


    lateinit var clBottomManageLayout: ConstraintLayout

    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvManager: TextView
    lateinit var tvCancel: TextView
    lateinit var tvAll: TextView

    lateinit var clAllChecked: ConstraintLayout

    lateinit var cbAll: CheckBox


    /**
     * Assigned in initViews, where attach is called once right after construction.
     */
    var tabMediator: GradientTabMediator? = null
    lateinit var gradientTabPager: GradientTabHelper

    lateinit var vp2: ViewPager2
    lateinit var tabLayout: InterceptTabLayout

    /**
     * Maps the page type at a tab position to a title. Types 0 and 1 each have a title, and any
     * other type throws IndexOutOfBoundsException.
     */
    private fun getTabTitle(position: Int): String = when (BrowsePagerAdapter.getPageTypes()[position]) {
        0 -> AppBootstrap.getLocalizedString(60375)
        1 -> AppBootstrap.getLocalizedString(60376)
        else -> throw IndexOutOfBoundsException()
    }


    /**
     * No state is saved here, and the suppression covers the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveState(savedInstanceState: Bundle) {
    }

    @SuppressLint("MissingSuperCall")
    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_browse_record)
        // 完成依赖注入
        getInjector().inject(this)
        initViews()
        bindClickListeners()
        observeSelection()
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvManager = findViewById(R.id.tv_right)
        tvCancel = findViewById(R.id.tv_cancel)
        cbAll = findViewById(R.id.cb_all)
        tvAll = findViewById(R.id.tv_all)
        clAllChecked = findViewById(R.id.cl_all_checked)
        clBottomManageLayout = findViewById(R.id.cl_bottom_manage_layout)
        tvTitle.text = AppBootstrap.getLocalizedString(60420)
        tvManager.text = AppBootstrap.getLocalizedString(60373)
        tvAll.text = AppBootstrap.getLocalizedString(60369)
        tvCancel.text = AppBootstrap.getLocalizedString(60071)

        // Starts with the normal color and the plain manage label, which onClick later compares
        // against to decide the mode.
        tvManager.setTextColor(
            ContextCompat.getColor(
                this, R.color.text_manage_normal
            )
        )
        tvManager.visibility = View.GONE
        tabLayout = InterceptTabLayout(this)
        // The instance built just above is replaced at once by the layout's tab view, and only the
        // inflated view is used afterwards.
        tabLayout = findViewById(R.id.tab_layout)
        vp2 = findViewById(R.id.vp2)

        vp2.adapter = BrowsePagerAdapter(this)
        //设置梯度滚动的颜色
        val rootView: View = tabLayout.rootView
        // The helper is built before the mediator because the mediator takes it as an argument to
        // drive the gradient while paging.
        gradientTabPager = GradientTabHelper(rootView, tabLayout!!, vp2!!, true)
        vp2.fadingEdgeLength = 0
        vp2.isHorizontalFadingEdgeEnabled = false
        // ViewPager2's first child is checked to be a RecyclerView before its overscroll glow is
        // switched off, so any other child type is left as it is.
        if (vp2.getChildAt(0) is RecyclerView) {
            vp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The lambda gives each tab its text through configureTab. attach then links the tabs to
        // the pager pages.
        tabMediator = GradientTabMediator(
            tabLayout, vp2, false, gradientTabPager
        ) { tab: TabLayout.Tab, position: Int ->
            this.configureTab(
                tab, position
            )
        }
        tabMediator?.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = getTabTitle(position)
    }

    private fun bindClickListeners() {
        ivBack.setOnClickListener(::onBackClick)
        tvManager.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        clAllChecked.setOnClickListener(this)
        cbAll.setOnCheckedChangeListener(::onAllCheckedChanged)

    }

    private fun onBackClick(v: View) {
        goBack()
    }

    /**
     * Fires on user taps and also when onClick sets cbAll.isChecked. On cancel, that means false
     * is posted once directly and possibly once more through this listener.
     */
    private fun onAllCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
        viewModel.getAllChecked().postValue(isChecked)
    }

    /**
     * Wraps a Kotlin lambda as a LiveData Observer. equals and hashCode delegate to the wrapped
     * function, so two wrappers of the same function compare equal.
     */
    private class FunctionObserver(private val function: (p0: Boolean) -> Unit) :
        Observer<Boolean>, FunctionAdapter {
        override fun getFunctionDelegate() = function

        override fun equals(other: Any?) = when {
            this === other -> true
            other is Observer<*> && other is FunctionAdapter ->
                functionDelegate == other.functionDelegate

            else -> false
        }

        override fun hashCode() = functionDelegate.hashCode()

        override fun onChanged(value: Boolean) = function(value)
    }

    private fun observeSelection() {
        // Tied to this activity's lifecycle. true marks the cancel text selected and white, and
        // false restores the normal cancel color.
        viewModel.getHasSelection().observe(this, FunctionObserver { select ->
            val view = tvCancel
            view.isSelected = select
            if (select) view.setTextColor(Color.WHITE)
            else {
                view.setTextColor(
                    ContextCompat.getColor(this, R.color.text_cancel_normal)
                )
            }
        })
    }

    override fun onClick(view: View?) {
        if (view == tvManager) {
            // The mode is read from the current label. Only the plain manage label switches to
            // manage mode, and leaving that mode happens through cancel.
            if (tvManager.text == AppBootstrap.getLocalizedString(60373)) {
                tvManager.text = AppBootstrap.getLocalizedString(60374)
                tvManager.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.text_manage_active
                    )
                )
                // Intercepting tab taps and disabling swipe input keep the user on the current
                // page while items are being managed.
                tabLayout.setIsIntercept(true)
                vp2.isUserInputEnabled = false
                clBottomManageLayout.visibility = View.VISIBLE
                viewModel.getManageMode().postValue(true)
            }
        } else if (view == tvCancel) {
            tvManager.text = AppBootstrap.getLocalizedString(60373)
            tvManager.setTextColor(
                ContextCompat.getColor(
                    this, R.color.text_manage_normal
                )
            )
            vp2.isUserInputEnabled = true
            tabLayout.setIsIntercept(false)
            clBottomManageLayout.visibility = View.GONE
            // Cancel resets both manage mode and all-checked and unticks the box, so the next
            // entry into manage mode starts with nothing selected.
            viewModel.getManageMode().postValue(false)
            viewModel.getAllChecked().postValue(false)
            cbAll.isChecked = false
        } else if (view == clAllChecked) {
            // Flipping the box goes through onAllCheckedChanged, so tapping the row has the same
            // effect as tapping the checkbox itself.
            cbAll.isChecked = !cbAll.isChecked
        }
    }
}
