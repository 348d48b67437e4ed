package billing

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.common.PaymentOrder
import app.user.UserPropertyRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.kl.services_wallet.core.BillingResult2
import com.kl.services_wallet.core.RBBillingLauncher
import com.kl.services_wallet.utils.orderchecker.OrderCheckerActivity
import com.kl.services_wallet.xshop.gdiamond.v1.ui.activities.DiamondActivity
import com.kl.services_wallet.xshop.gvvc.ui.v1.activity.VipViewingCard2ndActivity
import app.service.ServiceLocator
import app.wallet.LoginRequest
import app.wallet.WalletRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wallet.WalletTestEnv
import wallet.WalletTestEnv.Companion.GOOGLE_VERIFY
import wallet.WalletTestEnv.Companion.PRODUCTS
import wallet.WalletTestEnv.Companion.PURCHASE_REPORT
import wallet.WalletTestEnv.Companion.RECHARGE_OPTIONS
import wallet.WalletTestEnv.Companion.SETTINGS
import wallet.WalletTestEnv.Companion.VERIFY_ORDER
import wallet.WalletTestEnv.Companion.WALLET

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val env = WalletTestEnv()

    @After
    fun tearDown() = env.close()

    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun billingConnectsFindsNoStoreAndBuysNothing() {
        // A fresh connection to the store, as at start-up: under Robolectric no store answers.
        val before = Analytics.recorded().count { it.name == "setupFailure" }
        billing2.BillingManager.getInstance().setState(0)
        billing2.BillingManager.getInstance().startConnection(env.app)
        env.waitUntil("the store's setup answer", 15) { Analytics.recorded().count { it.name == "setupFailure" } > before }
        assertEquals(billing2.BillingMessages.disconnectedState(), billing2.BillingManager.getInstance().connectionState)

        val results = mutableListOf<BillingResult2>()
        val order = PaymentOrder().apply { type = 0; sku = "vip_month" }
        RBBillingLauncher.getInstance().startPurchase(host(), order) { results += it }

        // No store product is found: a toast, no result, nothing sent to the server.
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertTrue(results.isEmpty())
        assertTrue(env.backend.calls().isEmpty())
    }

    @Test
    fun aFailedStoreSetupLeavesOneRetryAndNoIdleTimer() {
        // No store: one attempt reports both a failed setup and a disconnect; the retry finds none.
        val attempts = java.util.concurrent.CopyOnWriteArrayList<Thread>()
        val store = object : TestStoreClient() {
            override fun isReady() = false
            override fun startConnection(listener: BillingClientStateListener) {
                attempts += Thread.currentThread()
                if (attempts.size > 1) return
                listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build())
                listener.onBillingServiceDisconnected()
            }
        }
        billing2.BillingManager().apply { client = store }.connect()

        env.waitUntil("the retry") { attempts.size > 1 }
        attempts[1].join(1000)
        assertEquals(2, attempts.size)
        assertFalse(attempts[1].isAlive)
    }

    @Test
    fun subscriptionBoughtOnTheVipPageIsReportedAcknowledgedAndAsksForLogin() {
        val store = TestStoreClient().apply { skuDetails += WalletTestEnv.skuDetails("vip_month", "subs", "$4.99") }
        env.useStore(store)
        env.answer(PRODUCTS, """[{"type":0,"sku":"vip_month","productId":"vip_month","productName":"VIP month","priceAmount":4.99,"currencyCode":"USD"}]""")
        env.answer(GOOGLE_VERIFY, """{"code":1}""")
        val caller = host()
        ServiceLocator.instance.get(LoginRequest::class.java).open(caller, 0, 10001, "module", "content", 3)
        val page = Robolectric.buildActivity(VipViewingCard2ndActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        val options = page.findViewById<RecyclerView>(R.id.rv_payment_method)
        env.waitUntil("the VIP option with its store price") {
            options.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.payment_method_price)?.text == "$4.99"
        }
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        env.waitUntil("the open button") { page.findViewById<TextView>(R.id.tv_open_vip).isEnabled }
        page.findViewById<TextView>(R.id.tv_open_vip).performClick()
        assertEquals(1, store.launches)

        billing2.BillingManager.getInstance().dispatchPurchasesUpdated(ok(), listOf(WalletTestEnv.purchase("vip_month", "tok-sub")))

        assertEquals(listOf("tok-sub"), store.acknowledged)
        assertTrue(env.bodies(PURCHASE_REPORT).single().getString("googleOrderJson").contains("tok-sub"))
        env.waitUntil("the login asked after the paid VIP") { env.loginAsks == listOf(10000) }
        var check: Intent? = null
        env.waitUntil("the order check result screen") {
            check = shadowOf(page).nextStartedActivity ?: check
            check?.component?.className == OrderCheckerActivity::class.java.name
        }
        // It shows the order number and the product of the purchase.
        val shown = Robolectric.buildActivity(OrderCheckerActivity::class.java, check).setup().get()
        assertEquals("vip_month", shown.findViewById<TextView>(R.id.tv_order_check_id).text.toString())
        assertEquals("vip_month", shown.findViewById<TextView>(R.id.tv_order_check_products).text.toString())
        assertTrue(env.bodies(GOOGLE_VERIFY).single().getString("googleOrderJson").contains("tok-sub"))
    }

    @Test
    fun diamondsBoughtByABoundAccountAreConsumedVerifiedAndCredited() {
        env.logInBoundAccount()
        val store = TestStoreClient().apply { skuDetails += WalletTestEnv.skuDetails("diamonds_100", "inapp", "$0.99") }
        env.useStore(store)
        env.answer(RECHARGE_OPTIONS, """{"options":[{"type":0,"sku":"diamonds_100","productId":"d100","productName":"100","amount":100,"priceAmount":0.99,"currencyCode":"USD"}]}""")
        env.answer(WALLET, """{"expiresAt":20,"updatedAt":3}""")
        env.answer(VERIFY_ORDER, """{"points":3,"diamonds":120}""")
        env.answer(SETTINGS, "[]")
        val caller = host()
        ServiceLocator.instance.get(WalletRoute::class.java).open(caller, null, 103)
        val page = Robolectric.buildActivity(DiamondActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()

        val options = page.findViewById<RecyclerView>(R.id.rv_payment_method)
        env.waitUntil("the diamond pack") { options.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.payment_method_name)?.text == "100" }
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        env.waitUntil("the recharge button") { page.findViewById<TextView>(R.id.tv_recharge).isEnabled }
        page.findViewById<TextView>(R.id.tv_recharge).performClick()
        assertEquals(1, store.launches)

        billing2.BillingManager.getInstance().dispatchPurchasesUpdated(ok(), listOf(WalletTestEnv.purchase("diamonds_100", "tok-gem")))

        assertEquals(listOf("tok-gem"), store.consumed)
        assertTrue(env.bodies(VERIFY_ORDER).single().getString("orderJson").contains("tok-gem"))
        assertEquals(120L, UserPropertyRepository.instance.getDiamonds())
        env.waitUntil("the page closed with the paid result") { page.isFinishing }
        assertEquals("120", page.findViewById<TextView>(R.id.tv_diamond_num).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun aPendingPurchaseIsNeitherConsumedNorVerified() {
        val store = TestStoreClient().apply { skuDetails += WalletTestEnv.skuDetails("diamonds_100", "inapp", "$0.99") }
        env.useStore(store)
        billing.BillingManager.getInstance().querySkuDetailsByType(BillingClient.ProductType.INAPP, listOf("diamonds_100"))
        val results = mutableListOf<BillingResult2>()
        RBBillingLauncher.getInstance().startPurchase(host(), PaymentOrder().apply { type = 0; sku = "diamonds_100" }) { results += it }

        billing2.BillingManager.getInstance().dispatchPurchasesUpdated(ok(), listOf(WalletTestEnv.purchase("diamonds_100", "tok-wait", state = 4)))

        assertTrue(store.consumed.isEmpty())
        assertTrue(env.bodies(VERIFY_ORDER).isEmpty())
        assertTrue(results.single() is BillingResult2.PendingResult)
    }

    @Test
    fun aFailingConsumeIsRetriedFiveTimesThenGivenUp() {
        val store = TestStoreClient().apply {
            skuDetails += WalletTestEnv.skuDetails("diamonds_100", "inapp", "$0.99")
            repeat(6) { consumeCodes += BillingClient.BillingResponseCode.ERROR }
        }
        env.useStore(store)
        env.answer(SETTINGS, "[]")
        billing.BillingManager.getInstance().querySkuDetailsByType(BillingClient.ProductType.INAPP, listOf("diamonds_100"))
        RBBillingLauncher.getInstance().startPurchase(host(), PaymentOrder().apply { type = 0; sku = "diamonds_100" }) {}

        billing2.BillingManager.getInstance().dispatchPurchasesUpdated(ok(), listOf(WalletTestEnv.purchase("diamonds_100", "tok-stuck")))

        assertEquals(List(5) { "tok-stuck" }, store.consumed)
        assertTrue(billing.BillingManager.getInstance().processedPurchases.any { it.purchaseToken == "tok-stuck" })
    }
}
