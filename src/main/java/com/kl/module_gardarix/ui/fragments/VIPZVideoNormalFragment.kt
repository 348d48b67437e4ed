/*
 * Shows a two-column grid of paged videos under a warning overlay and a switch, and routes taps to
 * login or detail screens. The view model feeds a paging flow into a reused adapter. Its
 * refreshStatus, warningState, playRequest and dismissState LiveData drive visibility, navigation
 * and dialogs. updateSwitcherState shows either warningView or switcherToggle based on the view
 * model's warning check, then pushes the switch state and a VIP flag to the home screen. Warning
 * actions and bottom-dialog buttons log an analytics event and may show the loading dialog and
 * call setNeedsRefresh(false); dismissState later closes that dialog and reopens the main screen.
 */
package com.kl.module_gardarix.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_gardarix.R
import dialog.LoadingDialog
import wallet.VipCardCallback as BizLoginCallback
import app.wallet.LoginRequest
import router.LoginEntry as WalletRoute
import com.kl.module_gardarix.ui.WarningTransHalfBlackView
import com.kl.module_gardarix.ui.activities.VIPZVideoDetailActivity
import com.kl.module_gardarix.ui.fragments.base.BaseNormalVIPZFragment
import loginapi.PermissionRoute
import app.strings.AppBootstrap
import dialog.BottomDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.Analytics
import app.service.ServiceLocator
import home.HomeActivity
import adapters.VideoPagingAdapter
import viewmodel.VideoDetailViewModel

/**
 * Implements the wallet callback through showVipCard and the bottom dialog listener through
 * onDialogButton; swipeRefreshLayout, getType, getConfig, handleLoadStates and the show/hide
 * helpers used here come from the base fragment.
 */
open class VIPZVideoNormalFragment : BaseNormalVIPZFragment(), BizLoginCallback, BottomDialog.DialogListener {
    // 分页适配器
    private var pagingAdapter: VideoPagingAdapter? = null

    // 警告视图
    private lateinit var warningView: WarningTransHalfBlackView

    // 切换开关
    private lateinit var switcherToggle: SwitchCompat

    // 确认对话框
    private var confirmDialog: BottomDialog? = null

    /**
     * Shown by the decline paths of the overlay and the confirm dialog, and dismissed when
     * dismissState emits.
     */
    private var loadingDialog: LoadingDialog? = null

    // 标记是否需要刷新列表
    private var pendingRefresh = false

    /**
     * Holds the current collection of the paging flow; initPaging cancels it before launching a
     * new one, so two collectors never submit to the adapter at the same time.
     */
    private var pagingJob: Job? = null

    /**
     * Handed to the login request in showVipCard, so it must already be registered in onCreate.
     */
    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var callback: ActivityResultCallback<ActivityResult>

    // ViewModel
    private val viewModel: VideoDetailViewModel by lazy {
        // Scoped to this fragment, so the instance and its LiveData outlive a view recreation but
        // not the fragment itself.
        ViewModelProvider(this)[VideoDetailViewModel::class.java]
    }

    /**
     * Builds a new adapter only when none exists or isFresh is true, and otherwise keeps the
     * current one. The load state listener is attached once to each new adapter.
     */
    private fun setupPagingAdapter(isFresh: Boolean) {
        if (pagingAdapter == null || isFresh) {
            pagingAdapter = VideoPagingAdapter()

            pagingAdapter!!.addLoadStateListener { loadStates ->
                handleLoadStates(loadStates)
            }
        }
    }

    /**
     * Gets the flow for getType() before cancelling the old job. Collection runs only while the
     * fragment is at least STARTED, and repeatOnLifecycle restarts it on each return to STARTED.
     */
    private fun initPaging(isFresh: Boolean) {
        val pagingFlow = viewModel.pagingFlow(getType())
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingFlow.collect { pagingData ->
                    // 刷新时重新创建适配器
                    if (pendingRefresh && isFresh) {
                        setupPagingAdapter(true)
                    } else {
                        setupPagingAdapter(false)
                    }
                    // Cleared after the first emission, so later emissions reuse the adapter.
                    // Example: a pull to refresh sets the flag and calls initPaging(true). The
                    // first page builds a new adapter, and the next emission takes the else
                    // branch.
                    pendingRefresh = false
                    pagingAdapter?.submitData(pagingData)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base fragment inflates the layout; the non-null assertion makes a missing view fail
        // here instead of at the findViewById calls.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // 初始化视图
        warningView = view.findViewById(R.id.warning_view)
        switcherToggle = view.findViewById(R.id.switcher_toggle)
        // Starts checked, so onSwitcherClick can treat an unchecked state after a tap as the user
        // turning it off.
        switcherToggle.isChecked = true

        // 设置warningView的按钮文本
        warningView.btnConfirm.text = AppBootstrap.getLocalizedString(60352)
        warningView.btnCancel.text = AppBootstrap.getLocalizedString(60353)
        warningView.title.text = AppBootstrap.getLocalizedString(60354)
        warningView.content.text =AppBootstrap.getLocalizedString(60355)

        // 构建提示对话框内容
        val contentBuilder = SpannableStringBuilder().apply {
            append(AppBootstrap.getLocalizedString(60357))
        }

        // Built once per view with this fragment as listener, so its button taps arrive in
        // onDialogButton.
        confirmDialog = BottomDialog.create(requireActivity(), this).apply {
            setBlurDegree(31, 28)
            setTitle(AppBootstrap.getLocalizedString(60356))
            setButtonTexts(AppBootstrap.getLocalizedString(60071), AppBootstrap.getLocalizedString(60070))
            setMessage(contentBuilder, 3, 0.05f)
            setCancelOptions(true, true)
            setButtonsVisible(true)
        }

        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog!!.setMessage(AppBootstrap.getLocalizedString(60437))

        // Both stay hidden until updateSwitcherState or a warning action picks which one to show.
        warningView.visibility = View.GONE
        switcherToggle.visibility = View.GONE

        // 观察 ViewModel
        observeViewModel()

        // 设置警告视图和开关
        setupWarningView()

        return view
    }

    override fun onStart() {
        super.onStart()
        // 到前台，开始动画
        warningView.startAnimation()
    }

    override fun onStop() {
        super.onStop()
        // 到后台，暂停动画
        warningView.stopAnimation()
    }

    /**
     * Runs after onStart's startAnimation on every return to the foreground, and recomputes the
     * home-screen flag from the current overlay visibility and VIP status.
     */
    override fun onResume() {
        super.onResume()
        warningView.resumeAnimation()
        updateVipState()
    }

    private fun observeViewModel() {
        // 分页状态
        viewModel.refreshStatus().observe(viewLifecycleOwner) { state ->
            when (state) {
                // State 1 stops the swipe spinner, decides between warning and switch, hides
                // loading and shows the list. State 0 shows the empty view, and any other value
                // shows the error view without stopping the spinner.
                1 -> {
                    swipeRefreshLayout.isRefreshing = false
                    updateSwitcherState()
                    hideLoading()
                    showContent()
                }

                0 -> {
                    showEmpty()
                }

                else -> {
                    showError()
                }
            }
        }

        // 收集分页数据
        initPaging(false)

        // Only pair.second is read. A logged-in user opens the detail screen only if canPlay also
        // passes, and otherwise nothing happens. A logged-out user gets the wallet login route
        // with request code 103 and this fragment as callback.
        viewModel.playRequest().observe(viewLifecycleOwner) { pair ->
            if (viewModel.isLoggedIn(requireActivity(), pair.second)) {
                if (viewModel.canPlay(requireActivity(), pair.second)) {
                    VIPZVideoDetailActivity.start(
                        requireActivity(),
                        pair.second
                    )
                }
            } else {
                ServiceLocator.registry.get().resolve(WalletRoute::class.java)
                    .open(requireActivity(), this, 103)
            }
        }

        // 观察 warningState 的变化
        viewModel.warningState().observe(viewLifecycleOwner) { isWarningNeeded ->
            if (warningView.visibility == View.VISIBLE) {
                warningView.refreshWarning()
            }
        }

        // Closes the loading dialog opened by the decline paths and reopens the main screen with
        // null extras.
        viewModel.dismissState().observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            ServiceLocator.registry.get().resolve(HomeActivity::class.java).openMainWithBundle(requireActivity(), null, null)
        }
    }

    /**
     * The flag is true only when the overlay is hidden and the user is VIP. For example, a VIP
     * user with the warning showing gives false. The result goes to the home screen's setVisible
     * with the fixed arguments 0 and 2.
     */
    private fun updateVipState() {
        val vipMode =
            warningView.visibility != View.VISIBLE && viewModel.isVipUser()
        ServiceLocator.registry.get().resolve(HomeActivity::class.java).setVisible(
            requireActivity(), 0, 2, vipMode
        )
    }

    private fun setupWarningView() {
        // Action 1 logs one value and reveals the switch. Any other action logs another value,
        // hides the switch, shows loading and calls setNeedsRefresh(false). Both use the same
        // event name and verification flag, and both then run updateSwitcherState, which may
        // override the visibility set here.
        warningView.setActionListener { actionType ->
            when (actionType) {
                1 -> {
                    val map = Bundle()
                    map.putString(
                        AppBootstrap.getLocalizedString(30354),
                        AppBootstrap.getRawString(30291)
                    )
                    map.putBoolean(
                        AppBootstrap.getLocalizedString(30065),
                        ServiceLocator.registry.get().resolve(PermissionRoute::class.java).isVerified()
                    )
                    Analytics.track(
                        context,
                        AppBootstrap.getLocalizedString(30277),
                        map
                    )

                    switcherToggle.visibility = View.VISIBLE
                    warningView.visibility = View.GONE
                }

                else -> {
                    val map = Bundle()
                    map.putString(
                        AppBootstrap.getLocalizedString(30354),
                        AppBootstrap.getRawString(30290)
                    )
                    map.putBoolean(
                        AppBootstrap.getLocalizedString(30065),
                        ServiceLocator.registry.get().resolve(PermissionRoute::class.java).isVerified()
                    )
                    Analytics.track(
                        context,
                        AppBootstrap.getLocalizedString(30277),
                        map
                    )
                    switcherToggle.visibility = View.GONE

                    loadingDialog?.show()
                    viewModel.setNeedsRefresh(false)
                }
            }

            // Stored before updateSwitcherState reads the config again through isWarningNeeded.
            viewModel.setConfig(getConfig(requireActivity().application))

            updateSwitcherState()
        }

        switcherToggle.setOnClickListener { switcher ->
            onSwitcherClick(switcher)
        }

        // A pull to refresh restarts paging with a fresh adapter; see onRefreshTriggered.
        swipeRefreshLayout.setOnRefreshListener {
            onRefreshTriggered()
        }
    }

    /**
     * Resets the switch to checked, then shows exactly one of the overlay and the switch.
     * setSwitchOn follows the switch's visibility, so it is true only when no warning is needed.
     * The method ends by recomputing the home-screen flag, which depends on the overlay visibility
     * set here.
     */
    private fun updateSwitcherState() {
        switcherToggle.isChecked = true
        if (viewModel.isWarningNeeded(getConfig(requireActivity().application))) {
            warningView.visibility = View.VISIBLE
            switcherToggle.visibility = View.GONE
        } else {
            warningView.visibility = View.GONE
            switcherToggle.visibility = View.VISIBLE
        }

        // 按开关是否可见更新ViewModel的开关状态
        if (switcherToggle.visibility == View.VISIBLE) {
            viewModel.setSwitchOn(true)
        } else {
            viewModel.setSwitchOn(false)
        }

        updateVipState()
    }

    /**
     * The click listener fires after the switch has toggled, so an unchecked state means the user
     * just turned it off. The confirm dialog then decides, and onDialogButton sets the switch back
     * to checked.
     */
    private fun onSwitcherClick(v: View) {
        // 开关未选中时显示提示对话框
        if (!switcherToggle.isChecked) {
            confirmDialog?.show()
        }
    }

    /**
     * The flag is set before collection restarts, so the first emission of the new flow builds a
     * new adapter.
     */
    private fun onRefreshTriggered() {
        pendingRefresh = true
        initPaging(true)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns, vertical, not reversed.
        return GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        // Creates the adapter only on the first call and otherwise returns the existing one.
        setupPagingAdapter(false)
        return pagingAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    /**
     * Button 0 logs the confirm value, shows loading and calls setNeedsRefresh(false), the same
     * path as the overlay's decline. Any other button only logs a different value. Every type
     * except 3 closes the dialog, and the switch is always set back to checked.
     */
    override fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog) {
        if (btnType == 0) {
            val map = Bundle()
            map.putString(
                AppBootstrap.getLocalizedString(30354),
                AppBootstrap.getRawString(30292)
            )
            map.putBoolean(
                AppBootstrap.getLocalizedString(30065),
                ServiceLocator.registry.get().resolve(PermissionRoute::class.java).isVerified()
            )
            Analytics.track(context, AppBootstrap.getLocalizedString(30277), map)

            loadingDialog?.show()
            viewModel.setNeedsRefresh(false)
        } else {
            val map = Bundle()
            map.putString(
                AppBootstrap.getLocalizedString(30354),
                AppBootstrap.getRawString(30293)
            )
            map.putBoolean(
                AppBootstrap.getLocalizedString(30065),
                ServiceLocator.registry.get().resolve(PermissionRoute::class.java).isVerified()
            )
            Analytics.track(context, AppBootstrap.getLocalizedString(30277), map)
        }

        if (3 != btnType) {
            dialog.dismiss()
        }
        switcherToggle.isChecked = true
    }

    /**
     * Returns early if no adapter was ever created; otherwise it cancels loading and asks the
     * adapter to refresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (pagingAdapter == null) {
            return
        }
        cancelLoading()
        pagingAdapter?.refresh()
    }

    /**
     * Starts the login request with the launcher registered in onCreate, the view model's
     * vipSource and the caller's tracker type; results come back through onActivityResultCallback.
     */
    override fun showVipCard(bizTrackerType: Int) {
        val fn = ServiceLocator.registry.get().resolve(LoginRequest::class.java)

        fn.startLogin(
            this,
            0,
            vipViewingCardLauncher,
            AppBootstrap.getLocalizedString(30896),
            viewModel.vipSource(),
            bizTrackerType
        )
    }

    private fun onActivityResultCallback(result: ActivityResult) {
        handleActivityResult(result)
    }

    private fun handleActivityResult(activityResult: ActivityResult) {
    }

    fun onDialogCancel() {}

    /**
     * The callback and launcher are created here, before the fragment is started, because
     * registerForActivityResult must be called by then.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // 初始化回调
        callback = ActivityResultCallback { result -> onActivityResultCallback(result) }
        // 初始化 ActivityResultLauncher
        vipViewingCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), callback
        )
    }
}
