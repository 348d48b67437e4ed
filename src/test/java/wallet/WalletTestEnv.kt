package wallet

import android.app.Activity
import android.os.Looper
import account.AccountManager
import app.App
import app.account.AccountRepository
import app.data.json.TokenRecord
import app.loader2.CacheManager
import app.model.order.CurrencyParams
import app.model.order.OrderStatusParams
import app.model.order.RechargeOptionParams
import app.model.order.VerifyOrderParams
import app.model.purchase.GoogleVerifyParams
import app.model.user.DeviceSyncParams
import app.model.user.ReportAttributionParams
import app.net.SessionHelper
import app.params.product.ProductListParams
import app.params.settings.SettingsParams
import app.params.wallet.WalletParams
import app.params.wallet.WalletRecordParams
import app.request.account.DeviceSyncRequest
import app.request.account.SettingListRequest
import app.request.payment.GoogleVerifyRequest
import app.request.payment.ProductListRequest
import app.request.payment.PurchaseAttributionRequest
import app.request.payment.VerifyOrderRequest
import app.request.unlock.CurrencyOrderRequest
import app.request.unlock.OrderStatusRequest
import app.request.unlock.RechargeOptionRequest
import app.request.wallet.WalletRecordRequest
import app.request.wallet.WalletRequest
import app.service.ServiceLocator
import app.payment2.WalletPaymentHandler
import app.user.UserPropertyRepository
import app.wallet.LoginRequest
import app.wallet.Recharge
import app.wallet.WalletRoute
import app.wallet.WalletState
import auth.AuthService
import backend.StubBackend
import billing.TestStoreClient
import com.android.billingclient.api.Purchase
import com.kl.services_wallet.core.RBBillingLauncher
import config.AppConfig
import loginui.LoginRequestImpl
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.RechargeImpl
import walletstate.WalletStateImpl
import purchase.PurchaseHostImpl
import app.wallet.PurchaseHost
import walletui.WalletRouteImpl

/**
 * What the wallet tests share: the backend stand-in with the app pointed at it, the services
 * registered as the app's start-up registers them, a login service that only records, the
 * billing launcher started, and waiting while the main looper runs.
 */
class WalletTestEnv {
    val backend: StubBackend = StubBackend.start(0)
    val app: App = RuntimeEnvironment.getApplication() as App
    val loginAsks = mutableListOf<Int>()

    init {
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(app)
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        ServiceLocator.instance.register(LoginRequest::class.java, LoginRequestImpl())
        ServiceLocator.instance.register(WalletRoute::class.java, WalletRouteImpl())
        ServiceLocator.instance.register(Recharge::class.java, RechargeImpl())
        ServiceLocator.instance.register(WalletState::class.java, WalletStateImpl())
        ServiceLocator.instance.register(PurchaseHost::class.java, PurchaseHostImpl())
        ServiceLocator.instance.register(AuthService::class.java, object : AuthService {
            override fun startLogin(activity: Activity, requestCode: Int) {
                loginAsks += requestCode
            }

            override fun bind(activity: Activity, requestCode: Int) {}

            override fun open(activity: Activity, forResult: Boolean) {}

            override fun sendCode(activity: Activity, code: String, type: Int) {}

            override fun openLogin(activity: Activity, clearTop: Boolean) {}
        })
        // Each test starts with no purchase under way and no balance known.
        WalletPaymentHandler.instance = null
        RBBillingLauncher.getInstance().init(app)
        RBBillingLauncher.getInstance().launching = false
        UserPropertyRepository.instance.setDiamonds(0)
        UserPropertyRepository.instance.setPoints(0)
        // ...and as a guest: no session, no profile.
        AccountManager.getInstance().logout {}
        AccountRepository.instance.accountState.apply {
            accessToken = ""
            secondaryToken = ""
            serverData = null
        }
    }

    /** Replaces the billing client with the test's own store. */
    fun useStore(store: TestStoreClient) {
        billing2.BillingManager.getInstance().client = store
    }

    fun close() = backend.close()

    /** A session synced with the server: the account is bound, so the diamond page recharges. */
    fun logInBoundAccount() {
        answer(DEVICE_SYNC, "true")
        AccountRepository.instance.accountState.apply {
            accessToken = "tok12345"
            secondaryToken = "second"
            serverData = TokenRecord().apply { nickname = "buyer" }
        }
        var done = false
        AccountManager.getInstance().checkLogin { done = true }
        waitUntil("the session sync") { done }
        assertTrue(AccountManager.getInstance().isFullyLoggedIn())
    }

    fun answer(tag: String, data: String) = backend.answer(tag, 0, "", data)

    fun bodies(tag: String): List<JSONObject> = backend.calls().filter { it.name == tag }.map { JSONObject(it.body) }

    /** Runs the main looper until [done] holds (or fails after [seconds]). */
    fun waitUntil(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    companion object {
        val PRODUCTS = ProductListRequest(ProductListParams()) {}.tag
        val RECHARGE_OPTIONS = RechargeOptionRequest(RechargeOptionParams()) {}.tag
        val WALLET = WalletRequest(WalletParams()) {}.tag
        val RECORDS = WalletRecordRequest(WalletRecordParams()) {}.tag
        val SETTINGS = SettingListRequest(SettingsParams()) {}.tag
        val DEVICE_SYNC = DeviceSyncRequest(DeviceSyncParams()) {}.tag
        val VERIFY_ORDER = VerifyOrderRequest(VerifyOrderParams()) {}.tag
        val GOOGLE_VERIFY = GoogleVerifyRequest(GoogleVerifyParams()) {}.tag
        val PURCHASE_REPORT = PurchaseAttributionRequest(ReportAttributionParams()) {}.tag
        val CURRENCY_ORDER = CurrencyOrderRequest(CurrencyParams()) {}.tag
        val ORDER_STATUS = OrderStatusRequest(OrderStatusParams()) {}.tag

        /** A Google Play purchase as the store reports it; state 0 is purchased, 4 pending. */
        fun purchase(sku: String, token: String, state: Int = 0): Purchase = Purchase(
            JSONObject()
                .put("orderId", "GPA.$token")
                .put("packageName", "com.kl.codeo")
                .put("productId", sku)
                .put("purchaseTime", 1_700_000_000_000L)
                .put("purchaseState", state)
                .put("purchaseToken", token)
                .put("acknowledged", false)
                .put("quantity", 1)
                .toString(),
            "signature"
        )

        fun skuDetails(sku: String, type: String, price: String) = com.android.billingclient.api.SkuDetails(
            JSONObject()
                .put("productId", sku)
                .put("type", type)
                .put("price", price)
                .put("price_amount_micros", 990000)
                .put("price_currency_code", "USD")
                .put("title", sku)
                .put("description", sku)
                .toString()
        )
    }
}
