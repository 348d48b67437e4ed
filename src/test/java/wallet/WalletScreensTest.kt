package wallet

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.common.PaymentOrder
import app.payment2.WalletPaymentHandler
import app.service.ServiceLocator
import app.user.UserPropertyRepository
import app.wallet.LoginRequest
import app.wallet.WalletRoute
import com.kl.codeo.RoamApplication
import com.kl.services_login.newv.Login2Activity
import com.kl.services_wallet.core.BillingResult2
import com.kl.services_wallet.core.RBBillingLauncher
import com.kl.services_wallet.xshop.gdiamond.v1.ui.activities.DiamondActivity
import com.kl.services_wallet.xshop.gdiamond.v1.ui.activities.DiamondRecordsActivity
import com.kl.services_wallet.xshop.gvvc.ui.v1.activity.VipViewingCard2ndActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wallet.WalletTestEnv.Companion.CURRENCY_ORDER
import wallet.WalletTestEnv.Companion.ORDER_STATUS
import wallet.WalletTestEnv.Companion.PRODUCTS
import wallet.WalletTestEnv.Companion.RECHARGE_OPTIONS
import wallet.WalletTestEnv.Companion.RECORDS
import wallet.WalletTestEnv.Companion.SETTINGS
import wallet.WalletTestEnv.Companion.WALLET

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val env = WalletTestEnv()

    @After
    fun tearDown() = env.close()

    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun row(list: RecyclerView, position: Int, id: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    private fun openVipPage(): ActivityController<VipViewingCard2ndActivity> {
        val caller = host()
        ServiceLocator.instance.get(LoginRequest::class.java).open(caller, 0, 10001, "module", "content", 3)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(10001, started.requestCode)
        return Robolectric.buildActivity(VipViewingCard2ndActivity::class.java, started.intent).setup()
    }

    /** The pay page is open and the channel waits for the user to come back. */
    private fun payPageOpened(from: Activity): Intent {
        var browser: Intent? = null
        env.waitUntil("the pay page") {
            browser = shadowOf(from).nextStartedActivity ?: browser
            browser?.action == Intent.ACTION_VIEW && !WalletPaymentHandler.getInstance().paying
        }
        return browser!!
    }

    /** Picks the page's first payment option once it shows [name], then presses [button]. */
    private fun buyFirstOption(page: Activity, name: String, button: Int) {
        val options = page.findViewById<RecyclerView>(R.id.rv_payment_method)
        env.waitUntil("the option $name") { row(options, 0, R.id.payment_method_name) == name }
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        env.waitUntil("the buy button") { page.findViewById<TextView>(button).isEnabled }
        page.findViewById<TextView>(button).performClick()
    }

    private fun openDiamondPage() = host().let { caller ->
        ServiceLocator.instance.get(WalletRoute::class.java).open(caller, null, 103)
        Robolectric.buildActivity(DiamondActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
    }

    @Test
    fun vipCardOpensFromItsRouteWithTheServersOptions() {
        env.answer(PRODUCTS, """[{"type":1000,"productId":"vip_web","productName":"VIP web","priceAmount":4.99,"currencyCode":"USD"}]""")

        val page = openVipPage().get()

        val options = page.findViewById<RecyclerView>(R.id.rv_payment_method)
        env.waitUntil("the VIP option") { row(options, 0, R.id.payment_method_name) == "VIP web" }
        assertEquals("4.99 USD", row(options, 0, R.id.payment_method_price))
        assertFalse(page.findViewById<TextView>(R.id.tv_open_vip).isEnabled)
    }

    @Test
    fun webOrderIsCreatedOpenedAndCheckedWhenThePageComesBack() {
        env.answer(PRODUCTS, """[{"type":1000,"productId":"vip_web","productName":"VIP web","priceAmount":4.99,"currencyCode":"USD"}]""")
        env.answer(CURRENCY_ORDER, """{"data":{"status":0,"payStatus":0,"orderId":"o-1","payUrl":"https://pay.example/o-1"}}""")
        env.answer(ORDER_STATUS, """{"data":{"status":2,"payStatus":1,"amount":4.99,"currency":"USD"}}""")
        env.answer(SETTINGS, "[]")
        env.answer(WALLET, """{"expiresAt":50,"updatedAt":9}""")
        val controller = openVipPage()
        val page = controller.get()

        buyFirstOption(page, "VIP web", R.id.tv_open_vip)

        assertEquals("https://pay.example/o-1", payPageOpened(page).dataString)
        assertEquals("vip_web", env.bodies(CURRENCY_ORDER).single().getString("productId"))

        // Back from the pay page: the order is checked and, paid, the balance is read again.
        controller.pause().stop().restart().start().resume()

        env.waitUntil("the login asked after the paid VIP") { env.loginAsks == listOf(10000) }
        assertEquals("o-1", env.bodies(ORDER_STATUS).single().getString("orderId"))
        assertEquals(50L, UserPropertyRepository.instance.getDiamonds())
    }

    @Test
    fun aWebOrderThatTheServerReportsCancelledGrantsNothing() {
        env.answer(CURRENCY_ORDER, """{"data":{"status":0,"payStatus":0,"orderId":"o-2","payUrl":"https://pay.example/o-2"}}""")
        env.answer(ORDER_STATUS, """{"data":{"status":2,"payStatus":2}}""")
        val activity = host()
        val results = mutableListOf<BillingResult2>()
        RBBillingLauncher.getInstance().startPurchase(activity, PaymentOrder().apply { type = 1000; orderNo = "vip_web" }) { results += it }
        payPageOpened(activity)

        RBBillingLauncher.getInstance().onActivityResumed(activity)

        env.waitUntil("the order's answer") { results.isNotEmpty() }
        assertTrue(results.single() is BillingResult2.CancelledResult)
        assertTrue(env.bodies(WALLET).isEmpty())
        assertEquals(0L, UserPropertyRepository.instance.getDiamonds())
    }

    @Test
    fun diamondPageOpensFromItsRouteWithTheServersBalance() {
        env.answer(WALLET, """{"expiresAt":75,"updatedAt":4}""")
        env.answer(RECHARGE_OPTIONS, """{"options":[]}""")

        val page = openDiamondPage().get()

        env.waitUntil("the balance") { page.findViewById<TextView>(R.id.tv_diamond_num).text.toString() == "75" }
        assertEquals(4L, UserPropertyRepository.instance.getPoints())
    }

    @Test
    fun aPaidWebRechargeIsCheckedWhenTheDiamondPageComesBack() {
        env.logInBoundAccount()
        env.answer(RECHARGE_OPTIONS, """{"options":[{"type":1000,"productId":"d100","productName":"100","amount":100,"priceAmount":0.99,"currencyCode":"USD"}]}""")
        env.answer(CURRENCY_ORDER, """{"data":{"status":0,"payStatus":0,"orderId":"o-4","payUrl":"https://pay.example/o-4"}}""")
        env.answer(ORDER_STATUS, """{"data":{"status":2,"payStatus":1,"amount":0.99,"currency":"USD"}}""")
        env.answer(SETTINGS, "[]")
        val controller = openDiamondPage()
        val page = controller.get()
        buyFirstOption(page, "100", R.id.tv_recharge)
        assertEquals("https://pay.example/o-4", payPageOpened(page).dataString)
        env.answer(WALLET, """{"expiresAt":100,"updatedAt":3}""")

        // Back from the pay page: the order is checked and, paid, the balance is credited and the page closes.
        controller.pause().stop().restart().start().resume()

        env.waitUntil("the page closed with the paid result") { page.isFinishing }
        assertEquals("o-4", env.bodies(ORDER_STATUS).single().getString("orderId"))
        assertEquals("100", page.findViewById<TextView>(R.id.tv_diamond_num).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun theDiamondPagesBackArrowClosesIt() {
        val page = openDiamondPage().get()

        page.findViewById<android.view.View>(R.id.iv_back).performClick()

        assertTrue(page.isFinishing)
    }

    @Test
    fun aGuestMustBindAnAccountBeforeARechargeOrLogOutAndSwitch() {
        (env.app as RoamApplication).let { it.initializer.initBase(it) }
        env.answer(RECHARGE_OPTIONS, """{"options":[{"type":1000,"productId":"d100","productName":"100","amount":100,"priceAmount":0.99,"currencyCode":"USD"}]}""")
        val page = openDiamondPage().get()

        buyFirstOption(page, "100", R.id.tv_recharge)

        val gate = ShadowDialog.getLatestDialog()
        assertTrue(gate.isShowing)
        assertTrue(env.bodies(CURRENCY_ORDER).isEmpty())

        // "Log out and switch", through the start-up's logout service: the login page for entry 20000.
        gate.findViewById<TextView>(R.id.dialog_cancel).performClick()
        val login = shadowOf(page).nextStartedActivity
        assertEquals(Login2Activity::class.java.name to 20000, login.component!!.className to login.getIntExtra("", -1))
        assertFalse(gate.isShowing)
    }

    @Test
    fun diamondRecordsOpenFromTheDiamondPageNewestFirst() {
        env.answer(RECORDS, """{"host":"","records":[
            {"total":-30,"timestamp":1700000000000,"detail":{"url":"/a.png"}},
            {"total":100,"timestamp":1700100000000,"detail":{"url":"/b.png"}}]}""")
        val page = openDiamondPage().get()

        page.findViewById<TextView>(R.id.tv_record).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(DiamondRecordsActivity::class.java.name, started.component!!.className)
        val records = Robolectric.buildActivity(DiamondRecordsActivity::class.java, started).setup().get()

        val list = records.findViewById<RecyclerView>(R.id.rv_diamond_records)
        env.waitUntil("the records") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("100", row(list, 0, R.id.record_money))
        assertEquals("-30", row(list, 1, R.id.record_money))
    }

    @Test
    fun anEmptyEntryInTheDiamondRecordsIsLeftOut() {
        env.answer(RECORDS, """{"host":"","records":[null,{"total":100,"timestamp":1700100000000,"detail":{"url":"/b.png"}}]}""")
        val page = openDiamondPage().get()
        page.findViewById<TextView>(R.id.tv_record).performClick()
        val records = Robolectric.buildActivity(DiamondRecordsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

        val list = records.findViewById<RecyclerView>(R.id.rv_diamond_records)
        env.waitUntil("the records") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("100", row(list, 0, R.id.record_money))
    }
}
