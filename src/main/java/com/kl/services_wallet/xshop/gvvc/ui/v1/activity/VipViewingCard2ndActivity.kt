/*
 * Shows a VIP purchase page and runs the purchase flow. It reads three intent extras into
 * VipViewModel, then builds the privilege list, the payment-method list, the date text and the
 * policy links, and starts a purchase when the open button is tapped. The view model's LiveData
 * events drive the rest: loading events refill the payment list and close the loading dialog, and
 * result events show a toast and may start login. Login comes back through onActivityResult with
 * request code 10000. Lifecycle callbacks are forwarded to the RBBillingLauncher singleton, and
 * the companion launchers write extras under the same keys that handleIntent reads.
 */
package com.kl.services_wallet.xshop.gvvc.ui.v1.activity

import app.account.AccountRepository
import adapter.PaymentMethodAdapter
import adapter.PrivilegeAdapter
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.AuthService
import base.BaseActivity
import billing.BillingManager2
import app.click.ClickThrottle
import com.kl.services_wallet.core.RBBillingLauncher
import helper.LoginManager2
import toast.ToastHelper
import dialog.LoadingDialog
import app.payment2.TrackingState
import app.res.DrawableRes
import app.res.DrawableRes2
import app.res.LayoutRes
import helper.ActivityHelper
import app.service.ServiceLocator
import app.strings.AppBootstrap
import viewmodel.VipViewModel

class VipViewingCard2ndActivity : BaseActivity() {
    /**
     * Every lateinit view field is assigned in initViews, so reading one before initViews has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ivBack: ImageView
    lateinit var tvBackTitle: TextView
    lateinit var tvVipPrivilege: TextView
    lateinit var tvDate: TextView
    lateinit var tvUnlimitedVip: TextView
    lateinit var tvTextPaymentMethod: TextView
    lateinit var rvPaymentMethod: RecyclerView
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var rvPaymentAdapter: PaymentMethodAdapter


    lateinit var rvPrivileges: RecyclerView
    lateinit var privilegesAdapter: PrivilegeAdapter
//-----
    lateinit var tvRefund: TextView
    lateinit var tvHowToCancel: TextView
    lateinit var tvPrivacyPolicy: TextView
    lateinit var tvOpenVip: TextView
//-----
    lateinit var tvBotPrivilegesTitle: TextView
    lateinit var tvVipCopyright: TextView
    lateinit var tvVIPAreasHead: TextView
    lateinit var tvVIPAreasBody: TextView
    //-----
    private val viewModel: VipViewModel by lazy { ViewModelProvider(this).get((VipViewModel::class.java)) }
    /**
     * A getter rather than a stored field, so each access asks RBBillingLauncher for its instance
     * again.
     */
    private val purchaseFlow: RBBillingLauncher
        get() = RBBillingLauncher.getInstance()
    /**
     * Taken once per activity and used for isLoggedIn, launchFlow, setOnCompleted and
     * observeReviewInfo.
     */
    private val billingLauncher: LoginManager2 = LoginManager2.getInstance()

    /**
     * Created lazily and then reused, so repeated resumes show the same dialog instead of stacking
     * new ones; the loadingEvent observer and onDestroyContent dismiss it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Shows the dialog before loading starts; it stays up until a loadingEvent reaches the refresh
     * step that dismisses it.
     */
    private fun loadPageData() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        viewModel.loadData()
    }

    /**
     * Missing extras fall back to "" and 0, so an intent without a type takes the flowType 0
     * branches. The call must come before any module(), referrerId() or flowType() read.
     */
    private fun handleIntent() {
        val module = intent.getStringExtra(AppBootstrap.getLocalizedString(30769)) ?: ""
        val referrerId = intent.getStringExtra(AppBootstrap.getLocalizedString(30770)) ?: ""
        val flowType = intent.getIntExtra(AppBootstrap.getLocalizedString(30771), 0)
        viewModel.load(module, referrerId, flowType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate runs before super.onCreate, so it sees the activity before the base class
        // sets it up.
        beforeCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the billing flow sees the new intent; handleIntent is not called again, so module,
        // referrer and flowType keep their first values.
        purchaseFlow.onNewIntent(this, intent)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        handleIntent()
        ActivityHelper.setup(this)
        setContentView(LayoutRes.activity_vip_viewing_card_2nd)
        // When this is true, the method returns after tracking, so initViews and bindListeners
        // never run and no observers are registered.
        if (viewModel.shouldTrackOpen()) {
            Analytics.trackOpen(this)
            return
        }
        if (!isFinishing) {
            // A flowType of 2 gets an extra toast before prepare and the normal setup.
            if (viewModel.flowType() == 2) {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60262))
            }
            viewModel.prepare()
            // The review-info result goes to onReviewInfoFetched.
            billingLauncher.observeReviewInfo(this, this::onReviewInfoFetched)
            initViews()
            bindListeners()
            Analytics.trackPageView(this, viewModel.module(), viewModel.referrerId())
        }
    }

    private fun initViews() {
        ivBack = findViewById(DrawableRes.iv_back)
        tvBackTitle = findViewById(DrawableRes.tv_back_title)
        tvVipPrivilege = findViewById(DrawableRes.tv_vip_privilege)
        tvDate = findViewById(DrawableRes.tv_date)
        tvUnlimitedVip = findViewById(DrawableRes.tv_unlimited_vip)
        tvTextPaymentMethod = findViewById(DrawableRes.tv_text_payment_method)
        if (viewModel.isLargeBackIcon()) {
            ivBack.setImageResource(DrawableRes2.ic_back_large)
        }
        tvBackTitle.text = AppBootstrap.getLocalizedString(60179)
        tvVipPrivilege.text = AppBootstrap.getLocalizedString(60180)
        tvUnlimitedVip.text = AppBootstrap.getLocalizedString(60182)
        tvTextPaymentMethod.text = AppBootstrap.getLocalizedString(60183)
        // This depends on tvDate, which was assigned above, so it cannot move earlier.
        updateDateText()

        tvBotPrivilegesTitle = findViewById(DrawableRes.tv_bot_privileges_title)
        tvVipCopyright = findViewById(DrawableRes.tv_vip_copyright)

        rvPrivileges = findViewById(DrawableRes.rv_privileges)
        // The privilege list is handed over once at construction and is not submitted again
        // anywhere in this class.
        privilegesAdapter = PrivilegeAdapter(this, LayoutRes.item_privilege, viewModel.privileges())
        rvPrivileges.adapter = privilegesAdapter
        rvPrivileges.layoutManager = LinearLayoutManager(this)

        tvRefund = findViewById(DrawableRes.tv_refund)
        tvHowToCancel = findViewById(DrawableRes.tv_how_to_cancel)
        tvPrivacyPolicy = findViewById(DrawableRes.tv_privacy_policy)
        tvOpenVip = findViewById(DrawableRes.tv_open_vip)
        // This is the initial enabled state; the buttonEvent observer can only switch it on.
        tvOpenVip.isEnabled = viewModel.isOpenVipEnabled()

        tvBotPrivilegesTitle.text = AppBootstrap.getLocalizedString(60180)
        tvVipCopyright.text = AppBootstrap.getLocalizedString(60185)

        tvVIPAreasHead = findViewById(DrawableRes.tv_vip_areas_head)
        tvVIPAreasBody = findViewById(DrawableRes.tv_vip_areas_body)
        tvVIPAreasHead.text = AppBootstrap.getLocalizedString(60186)
        tvVIPAreasBody.text = AppBootstrap.getLocalizedString(60187)

        tvRefund.text = AppBootstrap.getLocalizedString(60188)
        tvHowToCancel.text = AppBootstrap.getLocalizedString(60189)
        tvPrivacyPolicy.text = AppBootstrap.getLocalizedString(60190)
        tvOpenVip.text = AppBootstrap.getLocalizedString(60191)
        // The payment adapter starts empty and is filled only by the loadingEvent observer through
        // submitList.
        rvPaymentAdapter = PaymentMethodAdapter()
        rvLayoutManager = LinearLayoutManager(this)
        rvPaymentMethod = findViewById(DrawableRes.rv_payment_method)
        rvPaymentMethod.adapter = rvPaymentAdapter
        rvPaymentMethod.layoutManager = rvLayoutManager
        // Retry reuses the existing dialog (nothing shows if it was never created) and reloads;
        // the result arrives through loadingEvent.
        rvPaymentAdapter.setOnRetry {
            loadingDialog?.show()
            viewModel.reload()
        }
    }

    override fun onResumeFlow() {
        super.onResumeFlow()
        // Every active resume reloads page data and shows the loading dialog.
        if (!isActive()) return
        loadPageData()
    }

    override fun onResumeBilling() {
        super.onResumeBilling()
        if (!isActive()) return
        purchaseFlow.onActivityResumed(this)
        // Refreshes the countdown after the user returns, for example from a purchase screen.
        updateDateText()
    }

    override fun onDestroyContent() {
        super.onDestroyContent()
        // Dismissed here so the dialog does not outlive the activity window.
        loadingDialog?.dismiss()
        purchaseFlow.onActivityDestroyed(this)
        super.onDestroyContent()
        purchaseFlow.onActivityCreated(this)
    }

    override fun onPauseContent() {
        super.onPauseContent()
        // The pause, start and stop hooks only forward the lifecycle to the billing flow
        // singleton.
        purchaseFlow.onActivityPaused(this)
    }

    override fun onStartContent() {
        super.onStartContent()
        purchaseFlow.onActivityStarted(this)
    }

    override fun onStopContent() {
        super.onStopContent()
        purchaseFlow.onActivityStopped(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 登录页返回
        if (requestCode == 10000) {
            // Continues only when the view model's result code equals -1, the value of
            // Activity.RESULT_OK. The login screen's own resultCode is ignored. Example: result
            // event 0 stores RESULT_OK and starts login. Login returns 10000, flowType is 0 and
            // the user is logged in, so launchFlow runs with mode 2.
            if (viewModel.resultCode() != -1) return
            if (viewModel.flowType() == 0) {
                if (billingLauncher.isLoggedIn()) {
                    billingLauncher.launchFlow(this, 2, viewModel.resultCode(), this::onLaunchedFlowEnd)
                } else {
                    setResult(viewModel.resultCode())
                    finish()
                }
            } else if (viewModel.flowType() == 1|| viewModel.flowType() == 2) {
                if (billingLauncher.isLoggedIn()) {
                    billingLauncher.launchFlow(this, 1, viewModel.resultCode(), this::onLaunchedFlowEnd)
                }
            }
            return
        }

        // Every request code other than the login code is handled by the billing flow.
        purchaseFlow.onActivityResult(this, requestCode, resultCode, data)

    }

    override fun isSecureScreen(): Boolean = false

    override fun onPreCreate(savedInstanceState: Bundle) {
    }

    override fun onPostCreateContent(savedInstanceState: Bundle) {
    }


    private fun bindListeners() {
        // 左上角返回按钮
        ivBack.setOnClickListener { goBack() }

        // 退款政策
        tvRefund.setOnClickListener { openRefundPage() }

        // 取消方式教程
        tvHowToCancel.setOnClickListener { openHowToCancelPage() }

        // 隐私保护政策
        tvPrivacyPolicy.setOnClickListener { openPrivacyPage() }

        // 拉起支付按钮
        tvOpenVip.setOnClickListener {
            // Throttling drops rapid repeat taps, so one click starts at most one purchase.
            if (!ClickThrottle.isDoubleClick(it)) {
                viewModel.startOpenVip(this, viewModel.module(), viewModel.referrerId())
            }
        }

        // 监听剩余时间变化
        viewModel.dateRefreshEvent.observe(this) {
            // When the remaining time changes, the text is redrawn at once and the page data is
            // reloaded.
            updateDateText()
            viewModel.reload()
        }

        // 加载状态监听
        viewModel.loadingEvent.observe(this) { isLoading ->
            if (isLoading) {
                // While loading with no products, the observer fetches them and returns early, so
                // the dialog stays up.
                if (!viewModel.hasProducts()) {
                    viewModel.fetchProducts() // 没数据则去拉取产品
                    return@observe
                }
            } else {
                // A false event alternates. The first one marks the state pending and refreshes
                // the list. The next one, while pending, reloads and returns without refreshing.
                if (viewModel.isPending()) {
                    viewModel.reload()
                    return@observe
                }
                viewModel.markPending() // 标记为待处理状态
            }
            rvPaymentAdapter.submitList(viewModel.paymentMethods())
            // The full rebind after submitList redraws every row, whatever submitList itself
            // diffs.
            rvPaymentAdapter.notifyDataSetChanged()
            loadingDialog?.dismiss()
        }

        // 按钮状态监听
        viewModel.buttonEvent.observe(this) { _ ->
            if (!tvOpenVip.isEnabled) {
                // This observer only ever enables the button; disabling it is left to
                // isOpenVipEnabled in initViews.
                tvOpenVip.isEnabled = true
            }
        }

        // 结果反馈监听
        viewModel.resultEvent.observe(this) { code ->
            when (code) {
                // Code 0 stores RESULT_OK as the pending result before startLogin, which makes the
                // later login return pass the -1 check in onActivityResult.
                0 -> {
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60204))
                    viewModel.setPendingResult(Activity.RESULT_OK)
                    startLogin()
                }
                2 -> {
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60205))
                    // Code 2 stores RESULT_CANCELED and leaves the page open without starting
                    // login.
                    viewModel.setPendingResult(Activity.RESULT_CANCELED)
                }
                else -> {
                    // The result is set, but the activity is not finished, so the user stays on
                    // the page.
                    setResult(viewModel.resultCode())
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60168))
                }
            }
        }
    }

    private fun onReviewInfoFetched(success: Boolean) {
    }

    // 流程结束后，状态为 2 时返回结果并关闭页面
    private fun onLaunchedFlowEnd() {
        // Replaces the completion listener on each call. Only status 2 sets the result and closes
        // the page; any other status leaves it open.
        billingLauncher.setOnCompleted { status, _ ->
            if (status == 2) {
                setResult(viewModel.resultCode())
                finish()
            }
        }
    }

    private fun startLogin() {
        // If login is needed, the flow continues in onActivityResult under request code 10000.
        // Otherwise it repeats the same branching right here: flowType 0 launches mode 2 when
        // logged in and otherwise finishes, while flowTypes 1 and 2 launch mode 1 only when logged
        // in.
        if (viewModel.needsLogin(hasPendingLogin())) {
            ServiceLocator.registry
                .get()
                .getService(AuthService::class.java)
                .startLogin(this, 10000)
            return
        }
        if (viewModel.flowType() == 0) {
            if (billingLauncher.isLoggedIn()) {
                billingLauncher.launchFlow(this, 2, viewModel.resultCode(), this::onLaunchedFlowEnd)
                return
            }
            setResult(viewModel.resultCode())
            finish()
            return
        }
        if ((viewModel.flowType() == 1 || viewModel.flowType() == 2) && billingLauncher.isLoggedIn()) {
            billingLauncher.launchFlow(this, 1, viewModel.resultCode(), this::onLaunchedFlowEnd)
        }
    }

    private fun openRefundPage() {
        // This and the two links below open an external page with ACTION_VIEW; startActivity
        // throws ActivityNotFoundException if no app can handle the URI.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(AppBootstrap.getLocalizedString(30053))
        }
        startActivity(intent)
    }

    private fun openPrivacyPage() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(AppBootstrap.getLocalizedString(30054))
        }
        startActivity(intent)
    }

    private fun openHowToCancelPage() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(AppBootstrap.getLocalizedString(30055))
        }
        startActivity(intent)
    }
    private fun updateDateText() {
        val repository = AccountRepository.getInstance()
        // A valid VIP gets a prefix followed by the repository's countdown text; anyone else gets
        // a fixed string.
        tvDate.text = if (repository.isVipValid()) {
            AppBootstrap.getLocalizedString(60203) + repository.getCountdownText()
        } else {
            AppBootstrap.getLocalizedString(60181)
        }
    }

    companion object {
        fun launch(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String, whoRequest: Int) {
            // Both singletons are written before the activity starts, so the state is already in
            // place when the new page reads it.
            BillingManager2.getInstance().lastOrderId = whoRequest
            TrackingState.getInstance().requestSource = whoRequest
            val intent = Intent(activity, VipViewingCard2ndActivity::class.java).apply {
                // These keys must match the ones handleIntent reads, or the page falls back to ""
                // and flowType 0.
                putExtra(AppBootstrap.getLocalizedString(30769), module)
                putExtra(AppBootstrap.getLocalizedString(30770), referrerContentId)
                putExtra(AppBootstrap.getLocalizedString(30771), type)
            }
            Analytics.trackLaunch(activity, module, referrerContentId)
            activity.startActivityForResult(intent, requestCode)
        }

        fun launchFromFragment(
            fragment: Fragment,
            type: Int,
            launcher: ActivityResultLauncher<Intent>,
            module: String,
            referrerContentId: String,
            whoRequest: Int
        ) {
            // The result goes to the fragment's registered launcher callback, so no request code
            // is involved; the singletons and extras match launch.
            val intent = Intent(fragment.context, VipViewingCard2ndActivity::class.java)
            BillingManager2.getInstance().lastOrderId = whoRequest
            TrackingState.getInstance().requestSource = whoRequest
            intent.putExtra(AppBootstrap.getLocalizedString(30769), module)
            intent.putExtra(AppBootstrap.getLocalizedString(30770), referrerContentId)
            intent.putExtra(AppBootstrap.getLocalizedString(30771), type)
            Analytics.trackLaunch(fragment.context, module, referrerContentId)
            launcher.launch(intent)
        }
    }
}
