/*
 * Shows a VIP purchase page that lists privileges, payment methods grouped by country, and policy
 * links, then hands the chosen payment to VipViewModel. A caller starts it through the companion
 * launchers, which set shared billing and tracking singletons and pass module, referrer id and
 * type as extras that readIntentExtras feeds into the view model. onActivityCreate builds the
 * views, binds listeners and starts the payment load, whose LiveData result fills three lists:
 * main payments, other payments and countries. A purchase result then runs the login-or-finish
 * flow in handleOpenVip, which can come back through onActivityResult with request code 10000.
 * Lifecycle callbacks are forwarded to the RBBillingLauncher singleton.
 */
package com.kl.services_wallet.xshop.gvvc.ui.v2.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import analytics.Analytics
import auth.AuthService
import base.BaseActivity
import billing.BillingManager2
import app.click.ClickThrottle
import config.PaymentConfig
import app.service.ServiceLocator
import dialog.LoadingDialog
import helper.LoginManager2
import toast.ToastHelper
import payment.BasePaymentAdapter
import app.picker.CountryAdapter
import payment.BasePaymentAdapter as PaymentAdapter
import popup.CountryPopupWindow
import adapter.PrivilegeAdapter
import res.R
import helper.ActivityHelper
import state.VipPageState
import app.strings.AppBootstrap
import app.payment2.TrackingState
import viewmodel.VipViewModel
import com.kl.services_wallet.core.RBBillingLauncher
import java.util.Locale

class VipViewingCard3rdActivity : BaseActivity() {
    /**
     * Created lazily on first use, which is readIntentExtras during create; ViewModelProvider
     * keeps the instance across configuration changes for this activity.
     */
    private val viewModel: VipViewModel by lazy {
        ViewModelProvider(this)[VipViewModel::class.java]
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvBackTitle: TextView
    private lateinit var rvPrivileges: RecyclerView
    private lateinit var privilegesAdapter: PrivilegeAdapter
    private lateinit var tvTextPaymentMethod: TextView
    private lateinit var tvVipPrivilege: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvUnlimitedVip: TextView
    private lateinit var tvRefund: TextView
    private lateinit var tvHowToCancel: TextView
    private lateinit var tvPrivacyPolicy: TextView
    private lateinit var tvBotPrivilegesTitle: TextView
    private lateinit var tvVipCopyright: TextView
    private lateinit var tvVIPAreasHead: TextView
    private lateinit var tvVIPAreasBody: TextView
    private lateinit var ivVIPAreasArrow: ImageView
    private lateinit var viewVIPAreasSpan: View
    private lateinit var tvOpenVip: TextView
    private lateinit var rvPaymentMethod: RecyclerView
    private lateinit var rvPaymentAdapter: PaymentAdapter
    private lateinit var rvLayoutManager: LinearLayoutManager
    private lateinit var tvOtherPaymentMethods: TextView
    private lateinit var rvOtherPaymentMethods: RecyclerView
    private lateinit var rvOtherAdapter: PaymentAdapter
    private lateinit var tvCountryMore: TextView
    private lateinit var ivMoreArrow: ImageView
    private lateinit var rvCountry: RecyclerView
    private lateinit var rvCountryAdapter: CountryAdapter
    private lateinit var clCountry: ConstraintLayout
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Built by showCountryPopup and reused on later clicks until the window's decor view changes.
     */
    private var popupWindow: CountryPopupWindow? = null

    /**
     * Hash of the decor view the popup was last built for; starting at 0 means the first "more"
     * click builds the popup, unless the hash happens to be 0.
     */
    private var lastDecorHash = 0
    /**
     * Single checked row shared by both payment lists, so picking a row in either list unchecks
     * the row previously picked in the other.
     */
    private var selectedHolder: BasePaymentAdapter.PaymentHolder? = null

    private var flowManager: LoginManager2 = LoginManager2.getInstance()

    companion object {
        // Sets requestType and flowType to 1 on process-wide singletons before starting, so those
        // values stay in force for every later reader, not just this page.
        fun launch(activity: Activity, type: Int, requestCode: Int, module: String, referrerContentId: String) {
            val billingLauncher = BillingManager2.getInstance()
            billingLauncher.requestType = 1
            val trackingState = TrackingState.getInstance()
            trackingState.flowType = 1
            val intent = Intent(activity, VipViewingCard3rdActivity::class.java)
            // Extra keys are resolved through AppBootstrap; readIntentExtras must use the same
            // three ids or the values will not be found.
            intent.putExtra(AppBootstrap.getLocalizedString(30769), module)
            intent.putExtra(AppBootstrap.getLocalizedString(30770), referrerContentId)
            intent.putExtra(AppBootstrap.getLocalizedString(30771), type)
            Analytics.trackOpen(activity, module, referrerContentId)
            activity.startActivityForResult(intent, requestCode)
        }

        // Same setup as launch, but the result arrives through the fragment's
        // ActivityResultLauncher instead of onActivityResult of a calling activity.
        fun launchFromFragment(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrerContentId: String) {
            val billingLauncher = BillingManager2.getInstance()
            billingLauncher.requestType = 1
            val trackingState = TrackingState.getInstance()
            trackingState.flowType = 1
            val intent = Intent(fragment.context, VipViewingCard3rdActivity::class.java)
            intent.putExtra(AppBootstrap.getLocalizedString(30769), module)
            intent.putExtra(AppBootstrap.getLocalizedString(30770), referrerContentId)
            intent.putExtra(AppBootstrap.getLocalizedString(30771), type)
            Analytics.trackOpen(fragment.context, module, referrerContentId)
            launcher.launch(intent)
        }
    }

    private fun readIntentExtras() {
        // A missing module or referrer id becomes an empty string and a missing type becomes 0
        // before reaching viewModel.load.
        val module = intent.getStringExtra(AppBootstrap.getLocalizedString(30769)) ?: ""
        val contentId = intent.getStringExtra(AppBootstrap.getLocalizedString(30770)) ?: ""
        val type = intent.getIntExtra(AppBootstrap.getLocalizedString(30771), 0)
        viewModel.load(module, contentId, type)
    }

    private fun onReviewInfoFetched(isReview: Boolean) {
    }

    override fun shouldHandleInsets(): Boolean {
        return false
    }

    /**
     * Order matters: extras are loaded before the content view, and initViews must run before
     * bindActions and showLoadingDialog because both use lateinit views and the dialog it creates.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        readIntentExtras()
        ActivityHelper.setupWindow(this)
        setContentView(R.layout.activity_vip_viewing_card_3rd)
        // When the view model reports this case, only a skip event is tracked and create returns
        // before any view field is assigned.
        if (viewModel.shouldTrackOpen()) {
            Analytics.trackSkip(this)
            return
        }
        viewModel.prepare()
        flowManager.fetchReviewInfo(this, this::onReviewInfoFetched)
        initViews()
        bindActions()
        showLoadingDialog()
        Analytics.trackShow(this, viewModel.module(), viewModel.referrerId())
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onPostCreateState(savedInstanceState: Bundle) {
    }

    private fun initViews() {
        VipPageState.setActive(true)
        VipPageState.setClosed(false)
        loadingDialog = LoadingDialog(this)

        ivBack = findViewById(R.id.vipBarBack)
        tvBackTitle = findViewById(R.id.vipBarBackTitle)

        tvVipPrivilege = findViewById(R.id.vipMainContentPrivileges)
        tvDate = findViewById(R.id.vipMainValidDate)
        tvUnlimitedVip = findViewById(R.id.vipdMainOpenVIP)
        tvTextPaymentMethod = findViewById(R.id.vipdMainPaymentMethod)

        tvBackTitle.text = AppBootstrap.getLocalizedString(60179)
        tvVipPrivilege.text = AppBootstrap.getLocalizedString(60180).uppercase(Locale.ROOT)
        tvUnlimitedVip.text = AppBootstrap.getLocalizedString(60182)
        tvTextPaymentMethod.text = AppBootstrap.getLocalizedString(60183)

        // Needs tvDate, so it must follow that findViewById.
        updateDateText()

        tvBotPrivilegesTitle = findViewById(R.id.vipdContentPrivilegesTitle)
        tvVipCopyright = findViewById(R.id.vipTextCopyright)
        rvPrivileges = findViewById(R.id.vipRvPrivileges)
        privilegesAdapter = PrivilegeAdapter(this, R.layout.item_content_privilege, viewModel.privileges())
        rvPrivileges.adapter = privilegesAdapter
        rvPrivileges.layoutManager = LinearLayoutManager(this)

        tvRefund = findViewById(R.id.vipTextRefundPolicy)
        tvHowToCancel = findViewById(R.id.vipTextHowToCancel)
        tvPrivacyPolicy = findViewById(R.id.vipTextPrivacyPolicy)
        tvOpenVip = findViewById(R.id.vipTextHowToOpenVip)
        // The buy button starts with the view model's flag; any tap on a payment row in either
        // list turns it on.
        tvOpenVip.setEnabled(viewModel.isOpenVipEnabled())

        tvBotPrivilegesTitle.text = AppBootstrap.getLocalizedString(60180)
        tvVipCopyright.text = AppBootstrap.getLocalizedString(60185)

        tvVIPAreasHead = findViewById(R.id.vipVIPAreasHead)
        tvVIPAreasBody = findViewById(R.id.vipVIPAreasTextBody)
        ivVIPAreasArrow = findViewById(R.id.vipVIPAreasDrawArrow)
        viewVIPAreasSpan = findViewById(R.id.vipVIPAreasSpanArea)

        tvVIPAreasHead.text = AppBootstrap.getLocalizedString(60186)
        tvVIPAreasBody.text = AppBootstrap.getLocalizedString(60187)

        // The arrow's selected state is the expanded flag; clearing it and then toggling leaves
        // the areas section expanded when the page opens.
        ivVIPAreasArrow.setSelected(false)
        toggleVipAreas()

        tvRefund.text = AppBootstrap.getLocalizedString(60188)
        tvHowToCancel.text = AppBootstrap.getLocalizedString(60189)
        tvPrivacyPolicy.text = AppBootstrap.getLocalizedString(60190)
        tvOpenVip.text = AppBootstrap.getLocalizedString(60191)

        rvPaymentAdapter = PaymentAdapter()
        rvLayoutManager = LinearLayoutManager(this)
        rvPaymentMethod = findViewById(R.id.vipdMainRvPaymentMethod)
        rvPaymentMethod.adapter = rvPaymentAdapter
        rvPaymentMethod.layoutManager = rvLayoutManager

        // Unchecks the previous holder only when it is a different row, then records the new one
        // and tells the view model which payment is chosen.
        rvPaymentAdapter.setOnPaymentClickListener { data, holder, adapter ->
            if (selectedHolder != null && selectedHolder != holder) {
                selectedHolder?.getCheckView()?.setSelected(false)
            }
            selectedHolder = holder
            rvPaymentAdapter.selectItem(data, holder, adapter)
            viewModel.selectPayment(data)
            if (!tvOpenVip.isEnabled) {
                tvOpenVip.isEnabled = true
            }
        }

        tvOtherPaymentMethods = findViewById(R.id.vipdOtherPaymentMethods)
        tvOtherPaymentMethods.text = AppBootstrap.getLocalizedString(60184)

        rvOtherPaymentMethods = findViewById(R.id.vipdMainRvOtherPaymentMethod)
        rvOtherAdapter = PaymentAdapter()
        rvOtherPaymentMethods.layoutManager = LinearLayoutManager(this)
        rvOtherPaymentMethods.adapter = rvOtherAdapter
        // Same as the main list's handler, plus it caches this choice in PaymentConfig under the
        // selected country's code.
        rvOtherAdapter.setOnPaymentClickListener { data, holder, adapter ->
            if (selectedHolder != null && selectedHolder != holder) {
                selectedHolder?.getCheckView()?.setSelected(false)
            }
            selectedHolder = holder
            rvOtherAdapter.selectItem(data, holder, adapter)
            viewModel.selectPayment(data)
            if (!tvOpenVip.isEnabled) {
                tvOpenVip.isEnabled = true
            }
            // No selected country means nothing is cached for this choice.
            val country = rvCountryAdapter.selectedItem
            if (country != null) {
                // The cache stores the other list's items, folded items and extra alongside the
                // chosen payment so the list can be rebuilt later for this country.
                PaymentConfig.getInstance().cacheSelection(country.code, data, rvOtherAdapter.getItems(), rvOtherAdapter.getFoldedItems(), rvOtherAdapter.getExtra())
            }
        }

        clCountry = findViewById(R.id.vipdCountry)
        tvCountryMore = findViewById(R.id.vipdCountryMore)
        tvCountryMore.text = AppBootstrap.getLocalizedString(60208)
        ivMoreArrow = findViewById(R.id.vipdCountryMoreDrawArrow)

        rvCountry = findViewById(R.id.vipdCountryRv)
        rvCountryAdapter = CountryAdapter()
        rvCountry.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvCountry.adapter = rvCountryAdapter

        // Switching country reuses the cached other-payment list when the cached code is non-empty
        // and equals the tapped code; for example cached "X" and tapped "X" restores the cache,
        // while tapped "Y" rebuilds the list from viewModel.getPaymentsForCountry.
        rvCountryAdapter.setOnItemClickListener { item, holder ->
            viewModel.setCountry(item)
            popupWindow?.select(item)
            rvCountryAdapter.selectItem(item, holder)
            val config = PaymentConfig.getInstance()
            val code = config.getCachedCountryCode()
            if (!TextUtils.isEmpty(code) && TextUtils.equals(code, item.code)) {
                rvOtherAdapter.setPaymentInfo(config.getCachedItems(), config.getCachedFoldedItems(), config.getCachedExtra(), config.getCachedPayment())
            } else {
                val payments = viewModel.getPaymentsForCountry(item)
                rvOtherAdapter.setItems(viewModel.wrapItems(payments))
            }
            // Refresh runs in both branches because both replace the adapter's data.
            rvOtherAdapter.notifyDataSetChanged()
        }

        // Arrow direction follows viewModel.needFlipArrows: true gives a right back arrow and down
        // "more" arrow, false gives left and up.
        updateMoreArrow(viewModel.needFlipArrows())

        // Retry shows the loading dialog again; the load-result observer in bindActions dismisses
        // it once lists are filled.
        rvPaymentAdapter.setOnRetryClick {
            loadingDialog.show()
            viewModel.loadPaymentMethods()
        }
    }

    private fun updateMoreArrow(isNeed: Boolean) {
        if (isNeed) {
            ivBack.setImageResource(R.drawable.svg_arrow_right)
            ivMoreArrow.setImageResource(R.drawable.svg_arrow_down)
        } else {
            ivBack.setImageResource(R.drawable.svg_arrow_left)
            ivMoreArrow.setImageResource(R.drawable.svg_arrow_up)
        }
    }

    /**
     * Shows the dialog before starting the load so it is visible until the observer dismisses it.
     */
    private fun showLoadingDialog() {
        loadingDialog.show()
        viewModel.loadPaymentMethods()
    }

    private fun bindActions() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvRefund.setOnClickListener {
            openRefundPage()
        }
        tvHowToCancel.setOnClickListener {
            openHowToCancelPage()
        }
        tvPrivacyPolicy.setOnClickListener {
            openPrivacyPage()
        }
        // ClickThrottle drops a repeated tap on the same view, so one press starts one purchase.
        tvOpenVip.setOnClickListener {
            if (!ClickThrottle.isDoubleClick(it)) {
                val module = viewModel.module()
                val contentId = viewModel.referrerId()
                viewModel.startOpenVip(this, module, contentId)
            }
        }
        // The popup is rebuilt only when the window's decor view differs from the last one
        // recorded; every click then passes the current decor view to the popup.
        tvCountryMore.setOnClickListener {
            if (lastDecorHash != window.decorView.hashCode()) {
                lastDecorHash = window.decorView.hashCode()
                showCountryPopup()
            }
            updatePopupDecor()
        }
        tvVIPAreasHead.setOnClickListener {
            toggleVipAreas()
        }
        ivVIPAreasArrow.setOnClickListener {
            toggleVipAreas()
        }

        // Four outcomes: success with payments ready fills the lists; success without them asks
        // for a fallback; failure that can retry reloads; failure that cannot retry loads defaults
        // and fills the lists. The dialog is dismissed only in the two branches that fill the
        // lists.
        viewModel.getLoadResult().observe(this) { success ->
            var toDismiss: Dialog? = null
            if (success) {
                // The dialog stays up here, since a later result from the fallback request is
                // expected to reach this observer again.
                if (!viewModel.isPaymentReady()) {
                    viewModel.requestFallback()
                } else {
                    val country = viewModel.getCurrentCountry()
                    val defaultPayment = viewModel.getDefaultPayment()
                    viewModel.setCountry(country)
                    val paymentList = viewModel.getPaymentList()
                    rvPaymentAdapter.setItems(viewModel.wrapItems(paymentList))
                    // The same default payment is marked in both lists.
                    rvPaymentAdapter.setSelectedItem(defaultPayment)
                    rvPaymentAdapter.notifyDataSetChanged()
                    val otherPaymentList = viewModel.getOtherPaymentList()
                    rvOtherAdapter.setItems(viewModel.wrapItems(otherPaymentList))
                    rvOtherAdapter.setSelectedItem(defaultPayment)
                    rvOtherAdapter.notifyDataSetChanged()
                    val countryList = viewModel.getCountryList()
                    if (countryList.isNotEmpty()) {
                        // 0 is View.VISIBLE; the country row and "other methods" label are shown
                        // only when at least one country exists.
                        clCountry.visibility = 0
                        tvOtherPaymentMethods.visibility = 0
                    }
                    rvCountryAdapter.setData(countryList)
                    rvCountryAdapter.selectedItem = country
                    rvCountryAdapter.notifyDataSetChanged()
                    toDismiss = loadingDialog
                }
            } else {
                // Returns before dismissing, so the dialog stays up while the reload runs.
                if (viewModel.canRetry()) {
                    viewModel.loadPaymentMethods()
                    return@observe
                }
                // Default payments are loaded first so the getters below read them instead of the
                // failed result.
                viewModel.loadDefaultPayments()
                val country = viewModel.getCurrentCountry()
                val defaultPayment = viewModel.getDefaultPayment()
                viewModel.setCountry(country)
                val paymentList = viewModel.getPaymentList()
                rvPaymentAdapter.setItems(viewModel.wrapItems(paymentList))
                rvPaymentAdapter.setSelectedItem(defaultPayment)
                rvPaymentAdapter.notifyDataSetChanged()
                val otherPaymentList = viewModel.getOtherPaymentList()
                rvOtherAdapter.setItems(viewModel.wrapItems(otherPaymentList))
                rvOtherAdapter.setSelectedItem(defaultPayment)
                rvOtherAdapter.notifyDataSetChanged()
                val countryList = viewModel.getCountryList()
                if (countryList.isNotEmpty()) {
                    clCountry.visibility = 0
                    tvOtherPaymentMethods.visibility = 0
                }
                rvCountryAdapter.setData(countryList)
                rvCountryAdapter.selectedItem = country
                rvCountryAdapter.notifyDataSetChanged()
                toDismiss = loadingDialog
            }
            toDismiss?.dismiss()
        }

        // Result 0 and result 2 each show their own message and then continue into handleOpenVip;
        // null or any other value sets the result code, shows a third message and stops there.
        viewModel.resultEvent.observe(this) { result ->
            if (result == null || result != 0) {
                if (result == null || result != 2) {
                    setResult(viewModel.resultCode())
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60168))
                    return@observe
                }
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60205))
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60204))
            }
            handleOpenVip()
        }
    }

    /**
     * Each policy link opens its URL in an external viewer with an ACTION_VIEW intent.
     */
    private fun openRefundPage() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(AppBootstrap.getLocalizedString(30053))
        startActivity(intent)
    }

    private fun openHowToCancelPage() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(AppBootstrap.getLocalizedString(30055))
        startActivity(intent)
    }

    private fun openPrivacyPage() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(AppBootstrap.getLocalizedString(30054))
        startActivity(intent)
    }

    /**
     * 显示国家选择弹窗
     */
    private fun showCountryPopup() {
        // Seeds the popup with the view model's country list and current selection.
        val list = viewModel.getCountryList()
        popupWindow = CountryPopupWindow(this, list)
        popupWindow?.select(viewModel.getSelectedCountry())
        popupWindow?.setOnItemClickListener { item ->
            rvCountryAdapter.selectItem(item, null)
            val pos = rvCountryAdapter.indexOfItem(item)
            rvCountry.scrollToPosition(pos)
            rvCountryAdapter.notifyDataSetChanged()
            val config = PaymentConfig.getInstance()
            val code = config.getCachedCountryCode()
            // Same cache rule as the horizontal list's click: a matching non-empty cached code
            // restores the cached list, otherwise it is rebuilt for the country.
            if (!TextUtils.isEmpty(code) && TextUtils.equals(code, item.code)) {
                rvOtherAdapter.setPaymentInfo(config.getCachedItems(), config.getCachedFoldedItems(), config.getCachedExtra(), config.getCachedPayment())
            } else {
                val payments = viewModel.getPaymentsForCountry(item)
                rvOtherAdapter.setItems(viewModel.wrapItems(payments))
            }
            rvOtherAdapter.notifyDataSetChanged()
            popupWindow?.dismiss()
        }

        // Dims the activity window to half opacity when the popup is built; the dismiss listener
        // puts it back to full opacity.
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        popupWindow?.setOnDismissListener {
            popupWindow?.dismiss()
            params.alpha = 1.0f
            window.attributes = params
        }
    }

    /**
     * 展开或收起VIP区域说明
     */
    fun toggleVipAreas() {
        // Flips the section between hidden and shown; each call inverts the arrow's selected
        // state.
        if (ivVIPAreasArrow.isSelected) {
            tvVIPAreasBody.visibility = View.GONE
            viewVIPAreasSpan.visibility = View.GONE
            ivVIPAreasArrow.setSelected(false)
        } else {
            tvVIPAreasBody.visibility = View.VISIBLE
            viewVIPAreasSpan.visibility = View.VISIBLE
            ivVIPAreasArrow.setSelected(true)
        }
    }

    /**
     * Does nothing until showCountryPopup has built the popup.
     */
    private fun updatePopupDecor() {
        popupWindow?.updateDecor(window.decorView)
    }

    /**
     * 需要登录时跳转登录页，否则按购买类型继续后续流程
     */
    private fun handleOpenVip() {
        // Needing login starts the auth screen with request code 10000, which onActivityResult
        // handles by running the flow-type branch below.
        if (viewModel.needsLogin(getSourceInfo())) {
            val config = ServiceLocator.getInstance()
            val service = config.resolve(AuthService::class.java)
            service.startLoginForResult(this, 10000)
        } else if (viewModel.flowType() == 0) {
            if (flowManager.isLoggedIn()) {
                flowManager.login(this, 2, viewModel.resultCode(), this::onLaunchedFlowEnd)
            } else {
                setResult(viewModel.resultCode())
                finish()
            }
        } else if ((viewModel.flowType() == 1 || viewModel.flowType() == 2) && flowManager.isLoggedIn()) {
            flowManager.login(this, 1, viewModel.resultCode(), this::onLaunchedFlowEnd)
        }
    }

    /**
     * A valid VIP shows a prefix plus the repository's countdown text; otherwise a fixed message.
     * It is called again on restart so the date stays current.
     */
    private fun updateDateText() {
        val repository = AccountRepository.getInstance()
        if (repository.isVipValid()) {
            tvDate.text = AppBootstrap.getLocalizedString(60203) +
                    repository.getCountdownText()
        } else {
            tvDate.text = AppBootstrap.getLocalizedString(60181)
        }
    }

    private fun getBillingLauncher(): RBBillingLauncher {
        return RBBillingLauncher.getInstance()
    }

    /**
     * Each lifecycle step is forwarded to the billing launcher after the base class has run its
     * own.
     */
    override fun onActivityStart() {
        super.onActivityStart()
        getBillingLauncher().onActivityStarted(this)
    }

    override fun onActivityResume() {
        super.onActivityResume()
        getBillingLauncher().onActivityResumed(this)
    }

    override fun onActivityPause() {
        super.onActivityPause()
        getBillingLauncher().onActivityPaused(this)
    }

    override fun onActivityStop() {
        super.onActivityStop()
        getBillingLauncher().onActivityStopped(this)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
    }

    override fun onActivityRestart() {
        super.onActivityRestart()
        getBillingLauncher().onActivityRestarted(this)
        updateDateText()
    }

    /**
     * Request 10000 is the login screen started by handleOpenVip: it repeats the flow-type branch
     * and returns without forwarding; every other request goes to the billing launcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            if (viewModel.flowType() == 0) {
                if (flowManager.isLoggedIn()) {
                    flowManager.login(this, 2, viewModel.resultCode(), this::onLaunchedFlowEnd)
                } else {
                    setResult(viewModel.resultCode())
                    finish()
                }
            } else if ((viewModel.flowType() == 1 || viewModel.flowType() == 2) && flowManager.isLoggedIn()) {
                flowManager.login(this, 1, viewModel.resultCode(), this::onLaunchedFlowEnd)
            }
            return
        }
        getBillingLauncher().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getBillingLauncher().onNewIntent(this, intent)
    }

    /**
     * Registers a listener on flowManager once a login flow has launched; only status 2 sets the
     * result code and finishes the page, and other statuses leave it open.
     */
    private fun onLaunchedFlowEnd() {
        flowManager.setOnFlowResult { status, reason ->
            if (status == 2) {
                setResult(viewModel.resultCode())
                finish()
            }
        }
    }

}
