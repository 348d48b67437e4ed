/*
 * Shows a diamond balance and a list of payment methods, and starts a recharge for a product whose
 * id, price and diamond count come from the launch intent. Launch values go into DiamondViewModel
 * first. Unless the view model reports a return flow, the activity then binds its views, attaches
 * LiveData observers and starts the diamond fetch behind a loading dialog. The observers refresh
 * the balance and the payment list, and after a recharge result they set the activity result and
 * may hand off to a login flow before finishing. Start, stop, restart, resume, pause and destroy
 * callbacks, activity results and new intents are forwarded to the shared RBBillingLauncher,
 * except request code 10000, which is handled here as a return from login.
 */
package com.kl.services_wallet.xshop.gdiamond.v1.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import auth.AuthService
import base.BaseActivity
import app.click.ClickThrottle
import loginapi.LogoutEvent
import helper.LoginManager2
import toast.ToastHelper
import app.loginviewmodel.DiamondViewModel
import config.PaymentConfig
import adapter.PaymentMethodAdapter
import app.res.DrawableRes
import app.res.LayoutRes
import app.strings.AppBootstrap
import dialog.LoadingDialog
import app.update.ui.OperateDialog
import app.service.ServiceLocator
import com.kl.services_wallet.core.RBBillingLauncher

/**
 * 钻石充值页
 */
internal class DiamondActivity : BaseActivity(), View.OnClickListener,
    OperateDialog.OnOperateListener {
    // 不需要保存状态
    override fun onRestoreState(savedInstanceState: Bundle) {}
    override fun onSaveState(savedInstanceState: Bundle) {}
    /**
     * Together with the empty save and restore hooks above, no page state is written to or read
     * from the bundle here, so the intent and the view model are the only source of launch data.
     */
    override fun shouldRetainState(): Boolean {
        return false
    }

    companion object

    /**
     * Assigned in initViews, which runs only outside the return flow; bindListeners and
     * refreshDiamondNum read them, so they must be set before either runs.
     */
    private lateinit var ivBack: ImageView
    private lateinit var tvBackTitle: TextView
    private lateinit var tvRecord: TextView
    private lateinit var tvDiamondNum: TextView
    private lateinit var tvDiamondsDes: TextView
    private lateinit var tvRechargeText: TextView
    private lateinit var tvRecharge: TextView

    //-----------------支付方式------------------
    private lateinit var rvPaymentMethod: androidx.recyclerview.widget.RecyclerView
    private lateinit var rvPaymentAdapter: PaymentMethodAdapter//支付方式 列表
    private lateinit var rvLayoutManager: LinearLayoutManager
    //-----------------支付方式------------------

    private var loadingDialog: LoadingDialog? = null
    /**
     * Created with type 8000, and both operate callbacks act only when that same type comes back.
     */
    private lateinit var bindAccountDialog: OperateDialog//绑定账号的弹窗

    private val loginManager: LoginManager2 = LoginManager2.getInstance()

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use, which is initFromIntent, and
     * every later getViewModel call returns that same instance.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[DiamondViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 初始化必要组件
        initBaseComponents()
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        // Stores the launch values in the view model before anything below reads the product id or
        // price.
        initFromIntent()

        getSessionHelper().attach(this)
        setContentView(LayoutRes.activity_diamond)

        // In a return flow only the return event is tracked: no views are bound, no observers are
        // attached and no diamond fetch starts.
        if (getViewModel().isReturnFlow) {
            Analytics.trackReturn(this)
        } else {
            getViewModel().init()
            // 获取是否过审信息
            loginManager.fetchReviewInfo(this, ::onReviewInfoFetched)
            // 初始化
            initViews()
            bindListeners()
            //加载数据
            loadDiamondData()

            // Reports the product id and price stored by initFromIntent, which are empty strings
            // when the extras were absent.
            Analytics.trackOpen(this, getViewModel().getProductId(), getViewModel().getProductPrice())
        }
    }

    // ---------------------- 生命周期 --------------------------

    override fun onPauseActivity() {
        // Any exception from dismissing the loading dialog is swallowed, so the billing calls
        // below still run.
        try {
            loadingDialog?.dismiss()
        } catch (_: Exception) {
        }

        getBillingLauncher().onActivityDestroyed(this);
        super.onPauseActivity()
        getBillingLauncher().onActivityCreated(this);
    }

    override fun onStartActivity() {
        super.onStartActivity()
        getBillingLauncher().onActivityStarted(this)
    }

    override fun onStopActivity() {
        super.onStopActivity()
        getBillingLauncher().onActivityStopped(this)
    }

    override fun onRestartActivity() {
        super.onRestartActivity()
        getBillingLauncher().onActivityRestarted(this)
    }

    override fun onResumeActivity() {
        super.onResumeActivity()
        // The balance is re-read on every resume, for example after returning from the records
        // page or a login screen.
        getBillingLauncher().onActivityResumed(this)
        //刷新-钻石数量
        refreshDiamondNum()
    }

    // ---------------------- 初始化 --------------------------

    private fun initFromIntent() {
        PaymentConfig.showHeader(true)
        PaymentConfig.showFooter(false)
        // Extra keys are looked up through the localized string table. A missing string extra
        // becomes "", and a missing diamond count becomes 0.
        val productId = intent.getStringExtra(AppBootstrap.getLocalizedString(30769)) ?: ""
        val productPrice = intent.getStringExtra(AppBootstrap.getLocalizedString(30770)) ?: ""
        val productDiamond = intent.getIntExtra(AppBootstrap.getLocalizedString(30771), 0)
        getViewModel().setLaunchParams(productId, productPrice, productDiamond)
    }

    private fun initViews() {
        // 8000 is the type that onOperate1Click and onOperate2Click compare against.
        bindAccountDialog = OperateDialog(this, 8000)
        loadingDialog = LoadingDialog(this)

        ivBack = findViewById(DrawableRes.iv_back)
        tvBackTitle = findViewById(DrawableRes.tv_back_title)
        tvRecord = findViewById(DrawableRes.tv_record)
        tvRecharge = findViewById(DrawableRes.tv_recharge)
        tvRechargeText = findViewById(DrawableRes.tv_recharge_text)
        tvDiamondNum = findViewById(DrawableRes.tv_diamond_num)
        tvDiamondsDes = findViewById(DrawableRes.tv_diamonds_des)

        tvRecord.visibility = View.VISIBLE
        tvBackTitle.setTextColor(Color.BLACK)

        tvRecord.text = AppBootstrap.getLocalizedString(60221)
        tvDiamondsDes.text = AppBootstrap.getLocalizedString(60249)
        tvBackTitle.text = AppBootstrap.getLocalizedString(60457)
        tvRecharge.text = AppBootstrap.getLocalizedString(60250)
        tvRechargeText.text = AppBootstrap.getLocalizedString(60250)

        // The starting enabled state comes from canRecharge. Later, the rechargeEnabled observer
        // can only switch the button on, never off.
        tvRecharge.isEnabled = getViewModel().canRecharge()//刷新-确定充值按钮

        refreshDiamondNum() //刷新-钻石数量

        // 支付方式
        rvPaymentAdapter = PaymentMethodAdapter()
        rvLayoutManager = LinearLayoutManager(this)
        rvPaymentMethod = findViewById(DrawableRes.rv_payment_method)
        rvPaymentMethod.adapter = rvPaymentAdapter
        rvPaymentMethod.layoutManager = rvLayoutManager


        // Retry shows the loading dialog again and asks for a refresh. The dialog is dismissed
        // only by the pageLoading observer.
        rvPaymentAdapter.setOnRetry {  //重试
            loadingDialog?.show()
            getViewModel().refresh()
        }
    }

    private fun bindListeners() {
        ivBack.setOnClickListener(this)
        tvRecharge.setOnClickListener(this)
        // 账单详情
        tvRecord.setOnClickListener(this)

        // 观察钻石加载状态
        getViewModel().loadingState().observe(this) {
            // Every loading-state emission re-reads the balance and triggers a refresh, which can
            // emit pageLoading again.
            refreshDiamondNum()
            getViewModel().refresh()
        }
        // There are four cases. True with no methods requests them and returns early, leaving the
        // dialog up. True with methods pushes them to the adapter. False after payments have
        // loaded refreshes and returns early. False otherwise loads the methods and shows them.
        // Only the two non-returning cases reach the dismiss at the end.
        getViewModel().pageLoading().observe(this) { load ->
            if (load) {
                if (!getViewModel().hasPaymentMethods()){
                    getViewModel().requestPayments()
                    return@observe
                }else{
                    rvPaymentAdapter.setData(getViewModel().getPaymentMethods())
                    rvPaymentAdapter.notifyDataSetChanged()
                }

            }else{
                if (getViewModel().isPaymentLoaded){
                    getViewModel().refresh()
                    return@observe
                }else{
                    getViewModel().loadPaymentMethods()     // 加载支付方式
                    rvPaymentAdapter.setData(getViewModel().getPaymentMethods())
                    rvPaymentAdapter.notifyDataSetChanged()
                }

            }
            loadingDialog?.dismiss()
        }

        //显示充值按钮
        getViewModel().rechargeEnabled().observe(this) {
            // Only enables; nothing in this activity disables the button after initViews.
            if (!tvRecharge.isEnabled) tvRecharge.isEnabled = true
        }
        //充值结果
        getViewModel().rechargeResult().observe(this) { result ->
            refreshDiamondNum()
            // Result 0 sets RESULT_OK and continues to finishWithResult. Result 2 and every other
            // value set RESULT_CANCELED and keep the page open, each with its own toast.
            when (result) {
                0 -> {
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60204))
                    setResult(Activity.RESULT_OK)
                    finishWithResult(Activity.RESULT_OK)
                }

                2 -> {
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60205))
                    setResult(Activity.RESULT_CANCELED)
                }

                else -> {
                    setResult(Activity.RESULT_CANCELED)
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60168))
                }
            }
        }

    }

    private fun finishWithResult(resultCode: Int) {
        val reqCode = requestCode

        // When the view model requires login for this request code, AuthService is launched with
        // request code 10000, and its answer comes back through the 10000 branch of
        // onActivityResult.
        if (getViewModel().needsLogin(reqCode)) {
            ServiceLocator.registry.get().resolve(AuthService::class.java)
                .launch(this, 10000)
        } else {
            // Mode 0 either hands off to login mode 2 or finishes at once with the given code.
            // Mode 1 acts only when logged in and otherwise leaves the page open. Any other mode
            // does nothing.
            when (getViewModel().getLoginMode()) {
                0 -> {
                    if (loginManager.isLoggedIn) {
                        loginManager.login(this, 2, resultCode,::onLaunchedFlowEnd)
                    } else {
                        setResult(resultCode)
                        finish()
                    }
                }
                1 -> {
                    if (loginManager.isLoggedIn) {
                        loginManager.login(this, 1, resultCode,::onLaunchedFlowEnd)
                    }
                }
            }
        }
    }

    private fun loadDiamondData() {
        loadingDialog?.show()
        getViewModel().fetchDiamonds()
    }

    // ---------------------- 支付系统 --------------------------

    private fun getBillingLauncher(): RBBillingLauncher {
        // A process-wide instance, so every forwarding call in this activity reaches the same
        // launcher.
        return RBBillingLauncher.getInstance()
    }

    private fun getViewModel(): DiamondViewModel {
        return viewModelLazy.value
    }

    // ---------------------- 页面销毁 --------------------------

    override fun onDestroyActivity() {
        // 清理支付监听
        getBillingLauncher().onActivityDestroyed(this)
        super.onDestroyActivity()
    }

    override fun finish() {
        // A normal finish therefore notifies the launcher here and again later in
        // onDestroyActivity.
        getBillingLauncher().onActivityDestroyed(this)
        super.finish()
    }

    // ---------------------- 登录结果处理 --------------------------
    private fun onLaunchedFlowEnd() {
        // Sets the result and finishes only when the callback's first value is 2; any other value
        // leaves the page open.
        loginManager.setResultCallback { l, i ->
            if (l == 2) {
                setResult(i)
                finish()
            }
        }
    }

    private fun onReviewInfoFetched(isReview: Boolean) {
    }

    // OperateDialog.OnOperateListener method implementations
    override fun onOperate1Click(type: Int) {
        // Opens AuthService binding with request code 10001. That code has no branch in
        // onActivityResult, so its result is forwarded to the billing launcher.
        if (type == 8000) {
            ServiceLocator.registry.get().resolve(AuthService::class.java)
                .bind(this, 10001)
            bindAccountDialog.dismiss()
        }
    }

    override fun onOperate2Click(type: Int) {
        if (type == 8000) {
            // Request code 20000 likewise falls through to the billing launcher in
            // onActivityResult.
            ServiceLocator.registry.get().resolve(LogoutEvent::class.java)
                .startLogout(this, 20000)
            bindAccountDialog.dismiss()
        }
    }

    /**
     * 刷新钻石数量显示
     */
    private fun refreshDiamondNum() {
        // Shows the view model's count as a plain integer with no formatting.
        tvDiamondNum.text = getViewModel().getDiamondCount().toString()
    }

    // ---------------------- onActivityResult --------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 10000 is the AuthService launch from finishWithResult, and non-OK results for it do
        // nothing. Under mode 0 with RESULT_OK, the page finishes if still logged out, otherwise
        // it logs in with mode 2. Under mode 1 it stays open if logged out.
        when (requestCode) {
            10000 -> {
                when (getViewModel().getLoginMode()) {
                    0 -> if (Activity.RESULT_OK == resultCode) {
                        if (!loginManager.isLoggedIn) {
                            finish()
                            return
                        }
                        loginManager.login(this, 2, Activity.RESULT_OK, ::onLaunchedFlowEnd)
                    }
                    1 -> if (Activity.RESULT_OK == resultCode) {
                        if (!loginManager.isLoggedIn) return
                        loginManager.login(this, 1, Activity.RESULT_OK, ::onLaunchedFlowEnd)
                    }
                }
            }
            else -> {

                getBillingLauncher().onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    // ---------------------- 点击事件 --------------------------

    override fun onClick(v: View) {
        // Repeated taps on the same view within the throttle window are dropped before any branch
        // runs.
        if (ClickThrottle.isDoubleClick(v)) return

        when (v) {
            ivBack -> onDestroyActivity()

            tvRecharge -> {
                // A bound account starts the recharge with the stored product id and price.
                // Otherwise the bind-or-logout dialog is filled with localized text and shown,
                // with this activity as its listener.
                if (getViewModel().isAccountBound()) {
                    getViewModel().recharge(
                        this,
                        getViewModel().getProductId(),
                        getViewModel().getProductPrice()
                    )
                } else {
                    bindAccountDialog.setTipTitle(AppBootstrap.getLocalizedString(60010))
                        .setContent(AppBootstrap.getLocalizedString(60238))
                        .setOperate1Text(AppBootstrap.getLocalizedString(60239))
                        .setOperate2Text(AppBootstrap.getLocalizedString(60240))
                        .setOnOperateListener(this)
                        .show()
                }
            }

            tvRecord -> DiamondRecordsActivity.start(this)
        }
    }

    // ---------------------- 支付转发 --------------------------
    override fun onNewIntent(intent: Intent) {
        // A new intent only reaches the billing launcher; initFromIntent is not run again, so the
        // product values from the first launch stay in place.
        super.onNewIntent(intent)

        // 新 Intent 到达时转发给支付系统
        getBillingLauncher().onNewIntent(this, intent)
    }

}
