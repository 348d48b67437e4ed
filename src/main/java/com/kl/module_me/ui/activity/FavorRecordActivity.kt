/*
 * Shows the user's favorite records as tabbed pages in a ViewPager2 and switches between a browse
 * mode and a manage mode for selecting entries. onInit inflates the layout, binds the views and
 * builds the tab and pager wiring, then registers click listeners and LiveData observers; the
 * views are lateinit, so this order must hold. Manage state is shared with the rest of the screen
 * through FavorRecordViewModel: the activity posts the manage and check-all flags, and it reacts
 * to the selection and all-checked flags. Leaving manage mode through cancel or resetState
 * restores the same browse state.
 */
package com.kl.module_me.ui.activity

import viewmodel.FavorRecordViewModel
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.module_me.R
import com.kl.module_me.ui.InterceptTabLayout
import adapter.FavorRecordPagerAdapter
import base.BaseActivity
import strings.LocalizedStrings
import tab.GradientTabHelper
import tab.GradientTabMediator

/**
 * @description:收藏记录
 */
class FavorRecordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    private lateinit var tvManager: TextView      //管理按钮
    private lateinit var tabLayout: InterceptTabLayout
    private lateinit var cbAll: CheckBox        //全选框
    private lateinit var tvAll: TextView        //全部
    private lateinit var tvCancel: TextView        //取消
    private lateinit var vp2: ViewPager2
    private lateinit var clBottomManageLayout: ConstraintLayout  //需要管理布局
    private lateinit var clAllChecked: ConstraintLayout //管理选中布局-总布局(统一管理可点击范围)

    /**
     * Created on first access and scoped to this activity by ViewModelProvider(this), so every
     * later use here gets the same instance.
     */
    private val viewModel: FavorRecordViewModel by lazy {
        ViewModelProvider(this).get(
            FavorRecordViewModel::class.java
        )
    }


    private lateinit var gradientTabPager: GradientTabHelper

    private lateinit var tabMediator: GradientTabMediator


    override fun isImmersive(): Boolean {
        return true
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_favor_record)
        getPageHelper().attach(this)
        initViews()
        initListeners()
        observeViewModel()
    }


    override fun onSaveState(savedInstanceState: Bundle) = Unit

    override fun onRestoreState(savedInstanceState: Bundle) {}

    private fun initViews() {
        ivBack = findViewById(R.id.mIvBack)
        tvTitle = findViewById(R.id.mTvTitle)
        tvManager = findViewById(R.id.mTvManager)
        tvCancel = findViewById(R.id.mTvCancel)
        tvAll = findViewById(R.id.mTvAll)
        cbAll = findViewById(R.id.mCbAll)

        clAllChecked = findViewById(R.id.mClAllChecked)
        clBottomManageLayout = findViewById(R.id.mClBottom)

        tvTitle.text = LocalizedStrings.getString(60372)
        tvManager.text = LocalizedStrings.getString(60373)

        tvCancel.text = LocalizedStrings.getString(60071)
        tvAll.text = LocalizedStrings.getString(60369)

        tvManager.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_manage_normal
            )
        )
        // The manage button starts hidden, and no code in this class makes it visible again.
        tvManager.visibility = View.GONE
        tabLayout = InterceptTabLayout(this)
        tabLayout = findViewById(R.id.mTlFavorType)
        vp2 = findViewById(R.id.mVp2)

        vp2.adapter = FavorRecordPagerAdapter(this)

        // Built before the mediator because the mediator takes this helper as an argument.
        gradientTabPager = GradientTabHelper(
            tabLayout.rootView,
            tabLayout,
            vp2,
            true
        )


        vp2.isHorizontalFadingEdgeEnabled = false
        vp2.setFadingEdgeLength(0)

        // 禁用RecyclerView的过度滚动
        if (vp2.getChildAt(0) is RecyclerView) {
            // ViewPager2 holds its pages in an internal RecyclerView as its first child, so
            // over-scroll glow is turned off there.
            val recyclerView = vp2.getChildAt(0) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The strategy names each tab through getTabTitle, so a position whose type code is
        // neither 0 nor 1 throws while the tabs are being built.
        tabMediator = GradientTabMediator(
            tabLayout,
            vp2,
            false,gradientTabPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = getTabTitle(position)
            })
        // Attached only after the adapter is set, so the tabs can be generated from the pager's
        // pages.
        tabMediator.attach()
    }


    /** 获取当前指定tab的页面TAB标题显示内容 */
    private fun getTabTitle(position: Int): String {
        // Turns the type code stored for a tab position into its label. For example, an entry that
        // converts to 1 gives string 60376, and 0 gives 60375.
        return  when (FavorRecordPagerAdapter.tabTypes.types[position].toInt()) {
            0 -> LocalizedStrings.getString(60375)
            1 -> LocalizedStrings.getString(60376)
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Leaves manage mode exactly as the cancel click does: it restores the label and colour,
     * unlocks swiping and the tabs, hides the bottom bar and clears both flags.
     */
    override fun resetState() {
        super.resetState()
        tvManager.text = LocalizedStrings.getString(60373)
        tvManager.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_manage_normal
            )
        )
        vp2.isUserInputEnabled=true
        tabLayout.setIsIntercept(false)
        clBottomManageLayout.visibility = View.GONE
        // postValue delivers the value to observers later on the main thread, but the checkbox
        // below is cleared right away.
        viewModel.manageLiveData().postValue(false)
        viewModel.checkAllLiveData().postValue(false)
        cbAll.isChecked=false
    }

    private fun initListeners() {
        ivBack.setOnClickListener { navigateBack() }
        tvManager.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        clAllChecked.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.selectedLiveData().observe(this) {
            // When something is selected, the cancel text turns white (-1 is the opaque-white
            // colour int); otherwise it uses the unselected colour.
            tvCancel.isSelected = it
            tvCancel.setTextColor(
                if (it) {
                    -1
                } else {
                    ContextCompat.getColor(
                        this,
                        R.color.color_cancel_unselected
                    )
                }
            )
        }
        viewModel.allCheckedLiveData().observe(this) {
            // The checkbox shows the opposite of the all-checked flag.
            cbAll.isChecked = !it
        }

    }

    override fun onClick(v: View) {
        when (v) {
            tvManager -> {
                // Runs only while the label shows the normal text, so tapping the button again in
                // manage mode does nothing.
                if (tvManager.text != LocalizedStrings.getString(60373)) {
                    return
                }
                tvManager.text = LocalizedStrings.getString(60374)
                tvManager.setTextColor(
                    ContextCompat.getColor(
                        this,
                       R.color.color_manage_active
                    )
                )
                // Swiping and tab clicks are locked so the visible page cannot change while
                // entries are being selected.
                tabLayout.setIsIntercept(true)
                vp2.isUserInputEnabled=false
                clBottomManageLayout.visibility = View.VISIBLE
                viewModel.manageLiveData().postValue(true)
            }

            tvCancel -> {
                tvManager.text = LocalizedStrings.getString(60373)
                tvManager.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_manage_normal
                    )
                )
                vp2.isUserInputEnabled=true
                tabLayout.setIsIntercept(false)
                clBottomManageLayout.visibility = View.GONE
                viewModel.manageLiveData().postValue(false)
                viewModel.checkAllLiveData().postValue(false)
                cbAll.isChecked=false
            }
            clAllChecked -> {
                // The whole layout acts as the checkbox's hit area: each tap flips the box and
                // posts its new state so the pages can check or clear all entries.
                cbAll.isChecked = !cbAll.isChecked
                viewModel.checkAllLiveData().postValue(cbAll.isChecked)
            }
        }
    }

}
