/*
 * Runs a task center screen showing the user's points, a mall link and a pager of task tabs. On
 * creation it gives the current account's user id to TaskCenterViewModel, starts loading tasks,
 * registers observers, then binds views. The pager and its tab titles are built only when the view
 * model emits pagerReady, and tab badges follow tabBadges together with showBadge0 to showBadge2.
 * Other code can push points, toggle the loading view, show a confirmation dialog, or hand in an
 * AdCompletionTaskUi that onNewIntent later triggers.
 */
package com.kl.services_task.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.account.AccountRepository
import app.click.ClickThrottle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.bizlibrary.ui.loading.RBLoadingView
import app.service.ServiceLocator
import app.update.ui.ConfirmDialog
import pager.TaskPagerAdapter
import res.ResourceIds
import res.ResourceLayouts
import app.strings.AppBootstrap
import task.AdCompletionTaskUi
import app.util.DensityUtils
import viewmodel.TaskCenterViewModel
import app.wallet.ActivityNavigator
import app.wallet.WalletState

/**
 * 任务中心
 */
class TaskCenterActivity : BaseActivity(), View.OnClickListener {

    companion object

    private lateinit var tvPoint: TextView
    private lateinit var tvMyPoint: TextView
    private lateinit var tvMall: TextView
    lateinit var rbLoadingView: RBLoadingView
    private val viewModel: TaskCenterViewModel by lazy {
        ViewModelProvider(this)[TaskCenterViewModel::class.java]
    }

    private var resumed = false
    /**
     * Supplied by setAdTaskUi; until then it is null and onNewIntent does nothing with it.
     */
    private var adTaskUi: AdCompletionTaskUi? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var vp2: ViewPager2
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {

    }

    override fun isImmersiveMode(): Boolean {
        return false
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityTaskCenter)
        injector().inject(this)
        val userId = AccountRepository.getInstance().userId
        viewModel.setUserId(userId)
        viewModel.loadTasks()
        // The observers read tabLayout and vp2, which initViews assigns after this call. LiveData
        // only delivers to observers whose owner is at least started, so this order depends on
        // onActivityCreate running before the activity starts.
        observeViewModel()
        initViews()
        setClickListeners()
    }

    private fun setClickListeners() {
        ivBack.setOnClickListener(this)
        tvMall.setOnClickListener(this)
    }

    private fun observeViewModel() {

        viewModel.pagerReady.observe(this) {
            // Each pagerReady emission builds a new adapter and mediator, then asks the view model
            // to refresh so the new pages receive data.
            setupPager()
            viewModel.refresh()
        }

        viewModel.tabBadges.observe(this) { badge ->
            if (badge) {
                if (viewModel.showBadge0) {
                    // orCreateBadge reuses an existing badge, so repeated emissions only re-apply
                    // the offsets (-9 dp sideways, 4 dp down) and the red colour. getTabAt returns
                    // null for a tab that does not exist, and the safe call then skips it.
                    val badge = tabLayout.getTabAt(0)?.orCreateBadge
                    badge?.apply {
                        horizontalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, -9f)
                        verticalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(0)?.removeBadge()
                }

                if (viewModel.showBadge1) {
                    val badge = tabLayout.getTabAt(1)?.orCreateBadge
                    badge?.apply {
                        horizontalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, -9f)
                        verticalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(1)?.removeBadge()
                }

                if (viewModel.showBadge2) {
                    val badge = tabLayout.getTabAt(2)?.orCreateBadge
                    badge?.apply {
                        horizontalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, -9f)
                        verticalOffset = DensityUtils.dpToPx(this@TaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(2)?.removeBadge()
                }
            } else {
                tabLayout.getTabAt(0)?.removeBadge()
                tabLayout.getTabAt(1)?.removeBadge()
                tabLayout.getTabAt(2)?.removeBadge()
            }
        }


    }

    // -------------------- 初始化 View --------------------
    private fun initViews() {
        rbLoadingView = RBLoadingView(this, null)

        rbLoadingView = findViewById(ResourceIds.rbTaskLoading)
        rbLoadingView.showLoading()

        ivBack = findViewById(ResourceIds.ivBack)
        tvTitle = findViewById(ResourceIds.tvTitle)

        tvTitle.text = AppBootstrap.getLocalizedString(60455)

        tvPoint = findViewById(ResourceIds.tvPoint)
        tvMyPoint = findViewById(ResourceIds.tvMyPoint)
        tvMall = findViewById(ResourceIds.tvMall)

        // The initial points come from the WalletState resolved through ServiceLocator;
        // onActivityStart and updatePoints overwrite this value later.
        tvPoint.text = ServiceLocator.scope().resolve(WalletState::class.java).points.toString()
        tvMyPoint.text = AppBootstrap.getLocalizedString(60528)
        tvMall.text = AppBootstrap.getLocalizedString(60529)

        tabLayout = findViewById(ResourceIds.tabLayout)
        vp2 = findViewById(ResourceIds.vp2)
        vp2.apply {
            setFadingEdgeLength(0)
            isHorizontalFadingEdgeEnabled = false
        }
        // 注意： TabLayoutMediator 和 Adapter 在 ViewModel 的 LiveData 中完成
    }

    private fun setupPager() {
        vp2.adapter = TaskPagerAdapter(this)
        // Passing false turns off auto refresh, so tab titles are set when attach runs and are not
        // rebuilt if the adapter's data changes later.
        TabLayoutMediator(tabLayout, vp2, false) { tab, position ->
            tab.text = when (TaskPagerAdapter.tabTypes[position]) {
                0 -> {
                    AppBootstrap.getLocalizedString(60530)
                }

                1 -> {
                    AppBootstrap.getLocalizedString(60531)
                }

                2 -> {
                    AppBootstrap.getLocalizedString(60532)
                }

                else -> throw IndexOutOfBoundsException()
            }
        }.attach()
    }

    fun showConfirmDialog() {
        // Shows the loading view and the dialog, then reloads tasks and refreshes data straight
        // away without waiting for the dialog to close.
        rbLoadingView.showLoading()
        ConfirmDialog(this, 3505)
            .setTitle(AppBootstrap.getLocalizedString(60010))
            .setMessage(AppBootstrap.getLocalizedString(60551))
            .show()
        viewModel.loadTasks()
        viewModel.refreshData()
    }

    fun setAdTaskUi(pAGAdCompletedUpdateTaskUi: AdCompletionTaskUi) {
        adTaskUi = pAGAdCompletedUpdateTaskUi
    }

    fun updatePoints(point: Long) {
        tvPoint.text = point.toString()
    }

    fun hideLoading() {
        rbLoadingView.hide()
    }

    fun showLoading() {
        rbLoadingView.show()
    }


    override fun onActivityPause() {
        super.onActivityPause()
        resumed = false
    }

    override fun onActivityResume() {
        super.onActivityResume()
        resumed = true
    }

    override fun onClick(v: View?) {
        // 防连点
        if (ClickThrottle.isDoubleClick(v)) return

        // A null view falls back to id 0; only the back and mall ids are handled, and every other
        // id does nothing.
        when (v?.id ?: 0) {
            ResourceIds.ivBack -> {
                goBack()
            }

            ResourceIds.tvMall -> {
                ServiceLocator.scope().resolve(ActivityNavigator::class.java).openMall(this)
            }

        }
    }

    override fun onActivityStart() {
        super.onActivityStart()
        // Re-reads the points each time the activity is started again, so changes made while it
        // was hidden are shown.
        tvPoint.text = ServiceLocator.scope().resolve(WalletState::class.java).points.toString()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The extra's key comes from a localized string, and a missing extra defaults to 0.
            // Only the value 80800 triggers the stored ad task handler, which is skipped if
            // setAdTaskUi was never called.
            val userId = intent.getIntExtra(AppBootstrap.getLocalizedString(30963), 0)
            if (userId == 80800) {
                adTaskUi?.handle(this)
            }
        }

    }
}
