package wallet

import app.account.AccountRepository
import app.db.manager.DatabaseManager
import app.result.ApiResult
import app.service.ServiceLocator
import app.task4.ItemList
import app.wallet.PurchaseHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase host loads the user's goods for the session, as start-up and the manga page ask. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHostTest {
    private val env = WalletTestEnv()

    @After
    fun tearDown() = env.close()

    @Test
    fun purchasesLoadForTheSession() {
        DatabaseManager.instance = null
        DatabaseManager.getInstance().setContext(env.app)
        AccountRepository.instance.accountState.accessToken = "tok"
        env.answer("324", """{"title":"bag","items":[{"name":"g1","level":1},{"name":"g2","level":2}]}""")
        val host = ServiceLocator.instance.get(PurchaseHost::class.java)
        assertFalse(host.isLoaded())

        var result: ApiResult<ItemList>? = null
        host.loadPurchases(false) { result = it }
        env.waitUntil("the purchases") { result != null }

        assertTrue(result!!.isSuccess)
        assertEquals(listOf("g1", "g2"), result!!.data!!.map { it.name })
        assertTrue(host.isLoaded())
        assertEquals(2, host.getState())
        assertEquals("bag", host.getCurrency())
        assertEquals("tok", env.bodies("324").last().getString("sessionId"))
    }
}
