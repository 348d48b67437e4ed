package billing

import app.data.json.Group
import app.data.json.ItemRecord
import app.data.json.Menu
import app.result.ApiResult
import billing.store.SubscriptionCache
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreBuildersTest {

    @After
    fun tearDown() {
        AppConfig.instance.plainPriceEnabled = false
    }

    private fun item(id: String, rank: Int, price: Double, amount: Double) =
        ItemRecord().apply { url = id; this.rank = rank; this.price = price; weight = amount }

    private fun menu(vararg items: ItemRecord) = Menu().apply {
        priority = 0
        entries = mutableListOf(Group().apply { level = 0; entries = items.toMutableList() })
    }

    @Test
    fun subscriptionCatalogueGivesOneRowPerPricedItemInCatalogueOrder() {
        billing2.BillingManager.getInstance().client = TestStoreClient()
        val cache = SubscriptionCache()
        cache.onGroupsLoaded(ApiResult(true, listOf(menu(item("sub_year", 2, 29.99, 365.0), item("sub_month", 1, 4.99, 30.0), item("sub_week", 0, 1.99, 7.0))), null))
        // Group 0 of menu 0 lists the products to price, in rank order.
        assertEquals(listOf("sub_week", "sub_month", "sub_year"), cache.getItemNames(0))

        // The store priced two of them; an in-app answer is not for this cache.
        val prices = listOf(SkuPrice("sub_year", "$29.99"), SkuPrice("sub_month", "$4.99"))
        cache.onPurchasesUpdated("inapp", prices)
        assertTrue(cache.shownRows.isEmpty())
        cache.onPurchasesUpdated("subs", prices)
        val rows = cache.shownRows[0]!!
        assertEquals(listOf("sub_month", "sub_year"), rows.map { (it.item as ItemRecord).url })
        // Without the store-price switch the catalogue price shows, with the amount.
        assertEquals(listOf("4.99", "29.99"), rows.map { it.price })
        assertEquals(listOf("30.0", "365.0"), rows.map { it.amount })

        // With the switch on, the price text is the store entry's.
        AppConfig.instance.plainPriceEnabled = true
        cache.onPurchasesUpdated("subs", prices)
        assertEquals(listOf(prices[1].getPrice(), prices[0].getPrice()), cache.shownRows[0]!!.map { it.price })

        // A failed catalogue answer keeps what was there; no priced item clears the shown rows.
        cache.onGroupsLoaded(ApiResult(false, null, null))
        assertEquals(listOf("sub_week", "sub_month", "sub_year"), cache.getItemNames(0))
        cache.onPurchasesUpdated("subs", listOf(SkuPrice("other", "$1")))
        assertTrue(cache.shownRows.isEmpty())
    }
}
