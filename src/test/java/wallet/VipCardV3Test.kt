package wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import billing.BillingManager2
import com.kl.services_wallet.xshop.gvvc.ui.v2.ui.VipViewingCard3rdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import wallet.WalletTestEnv.Companion.CURRENCY_ORDER
import wallet.WalletTestEnv.Companion.ORDER_STATUS
import wallet.WalletTestEnv.Companion.PRODUCTS
import wallet.WalletTestEnv.Companion.SETTINGS
import wallet.WalletTestEnv.Companion.WALLET
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class VipCardV3Test {
    private val env = WalletTestEnv()

    @After
    fun tearDown() = env.close()

    private fun name(list: RecyclerView, position: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.vipPaymentName)?.text?.toString()

    private fun launch(): ActivityController<VipViewingCard3rdActivity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VipViewingCard3rdActivity.launch(caller, 0, 10001, "module", "content")
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(10001, started.requestCode)
        assertEquals(1, BillingManager2.getInstance().requestType)
        return Robolectric.buildActivity(VipViewingCard3rdActivity::class.java, started.intent).setup()
    }

    /** The page as its launcher opens it, once the server's methods are shown. */
    private fun openPage(): ActivityController<VipViewingCard3rdActivity> {
        env.answer(PRODUCTS, """[
            {"type":0,"sku":"vip_month","productId":"vip_month","productName":"VIP month","priceAmount":4.99,"currencyCode":"USD"},
            {"type":1000,"productId":"vip_us","productName":"VIP card US","priceAmount":4.99,"currencyCode":"USD","country":"US"},
            {"type":2000,"productId":"vip_br","productName":"VIP pix BR","priceAmount":24.9,"currencyCode":"BRL","country":"BR"}]""")
        val controller = launch()
        val main = controller.get().findViewById<RecyclerView>(R.id.vipdMainRvPaymentMethod)
        env.waitUntil("the methods") { name(main, 0) == "VIP month" }
        return controller
    }

    @Test
    fun opensWithTheServersMethodsAndTheCountryPickerChangesTheOtherMethods() {
        val page = openPage().get()
        val other = page.findViewById<RecyclerView>(R.id.vipdMainRvOtherPaymentMethod)
        val countries = page.findViewById<RecyclerView>(R.id.vipdCountryRv)

        // The user's country (US) is picked first; the method offered everywhere is the default.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vipdCountry).visibility)
        assertEquals(2, countries.adapter!!.itemCount)
        assertEquals("VIP card US", name(other, 0))
        assertTrue(page.findViewById<TextView>(R.id.vipTextHowToOpenVip).isEnabled)

        countries.scrollToPosition(1)
        env.waitUntil("Brazil in the picker") { countries.findViewHolderForAdapterPosition(1) != null }
        countries.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        env.waitUntil("Brazil's methods") { name(other, 0) == "VIP pix BR" }
        assertEquals(1, other.adapter!!.itemCount)
    }

    @Test
    fun theStoreAnswersNothingAndAPaidWebOrderAsksForTheLogin() {
        env.answer(CURRENCY_ORDER, """{"data":{"status":0,"payStatus":0,"orderId":"o-3","payUrl":"https://pay.example/o-3"}}""")
        env.answer(ORDER_STATUS, """{"data":{"status":2,"payStatus":1,"amount":4.99,"currency":"USD"}}""")
        env.answer(SETTINGS, "[]")
        env.answer(WALLET, """{"expiresAt":50,"updatedAt":9}""")
        val controller = openPage()
        val page = controller.get()
        val pay = page.findViewById<TextView>(R.id.vipTextHowToOpenVip)

        // The default store method: no store under Robolectric, so nothing is bought or sent.
        pay.performClick()
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertTrue(env.bodies(CURRENCY_ORDER).isEmpty())

        val other = page.findViewById<RecyclerView>(R.id.vipdMainRvOtherPaymentMethod)
        other.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pay.performClick()

        var browser: Intent? = null
        env.waitUntil("the pay page") {
            browser = shadowOf(page).nextStartedActivity ?: browser
            browser?.action == Intent.ACTION_VIEW
        }
        assertEquals("https://pay.example/o-3", browser!!.dataString)
        assertEquals("vip_us", env.bodies(CURRENCY_ORDER).single().getString("productId"))

        // Back from the pay page: the server says paid, so the guest is asked to log in.
        controller.pause().stop().restart().start().resume()
        env.waitUntil("the login asked after the paid VIP") { env.loginAsks == listOf(10000) }
        assertEquals("o-3", env.bodies(ORDER_STATUS).single().getString("orderId"))
    }

    @Test
    fun aFailingLoadIsTriedThreeTimesThenOffersARetry() {
        env.backend.answer(PRODUCTS, 1500, "busy", "null")
        val page = launch().get()
        val main = page.findViewById<RecyclerView>(R.id.vipdMainRvPaymentMethod)
        env.waitUntil("three loads") { env.bodies(PRODUCTS).size == 3 }
        env.waitUntil("the loading dialog gone") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(3, env.bodies(PRODUCTS).size)
        assertEquals(null, name(main, 0))
        assertEquals(1, main.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.vipdCountry).visibility)

        main.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The retry starts the three tries anew, so more than one load may have been asked by now.
        env.waitUntil("the load asked again") { env.bodies(PRODUCTS).size >= 4 }
    }
}
