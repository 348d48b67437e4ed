package billing

import app.data.json.Group
import app.data.json.ItemRecord
import app.data.json.Menu
import app.result.ApiResult
import app.data.json.ProductGroup
import app.data.json.ProductItem
import billing.store.PurchaseStore
import billing.store.SubscriptionCache
import billing.store.SubscriptionStore
import billing.store.SubscriptionStore2
import app.data.CatalogResponse
import app.data.json.Feed
import app.data.json.Tile
import app.prefs.AppPreferences
import headers.GroupHeader
import app.data.json.Banner
import app.data.json.Slot
import app.data.json.SubscriptionGroup
import subscriptions.SubscriptionCatalog
import java.net.URI
import purchases.PurchaseCatalog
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
        AppConfig.instance.isTestMode = false
        AppConfig.instance.market = null
        AppPreferences.setLanguage("")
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

    private fun product(id: Int, sku: String, ratio: Int) = ProductItem().apply { this.id = id; url = sku; this.ratio = ratio }

    @Test
    fun purchaseCatalogueGivesRowsOfTheBaseGroupLabelledByRatioOrSkuInTestMode() {
        billing2.BillingManager.getInstance().client = TestStoreClient()
        val store = PurchaseStore()
        val base = ProductGroup().apply { id = 2; count = 0; items = mutableListOf(product(5, "gems_500", 500), product(1, "gems_100", 100)) }
        val other = ProductGroup().apply { id = 1; count = 1; items = mutableListOf(product(1, "pack_1", 7)) }
        store.handleResponse(ApiResult(true, PurchaseCatalog().apply { sourceId = "s1"; groups = mutableListOf(base, other) }, null))
        assertEquals(base, store.groupsByType[0])
        assertEquals(other, store.groupsByType[1000])

        // Only base-group items that the store priced make rows, in item id order; the rows are ready.
        val prices = listOf(SkuPrice("gems_500", "$5"), SkuPrice("pack_1", "$1"), SkuPrice("gems_100", "$1"))
        store.onPurchasesUpdated("subs", prices)
        assertTrue(store.readyPurchases.isEmpty())
        store.onPurchasesUpdated("inapp", prices)
        val rows = store.readyPurchases[1]!!
        assertEquals(listOf("gems_100", "gems_500"), rows.map { (it.item as ProductItem).url })
        assertEquals(listOf("100", "500"), rows.map { it.label })
        assertEquals(listOf("100", "500"), rows.map { it.ratio })

        // In test mode the label is the store entry's SKU text.
        AppConfig.instance.isTestMode = true
        store.onPurchasesUpdated("inapp", prices)
        assertEquals(listOf(prices[2].getSku(), prices[0].getSku()), store.readyPurchases[1]!!.map { it.label })
    }

    private fun slot(id: Int, sku: String, ratio: Int) = Slot().apply { this.id = id; productId = sku; this.ratio = ratio }

    private fun group(pos: Int, name: String, market: String?) = SubscriptionGroup().apply {
        position = pos; this.name = name; this.market = market; image = URI("/img/$name.png"); banners = mutableListOf()
    }

    @Test
    fun subscriptionCatalogueGivesHeadersForTheMarketAndRowsForTheFirstBannersSlots() {
        billing2.BillingManager.getInstance().client = TestStoreClient()
        AppConfig.instance.market = "gp"
        val store = SubscriptionStore()
        val first = Banner().apply { items = mutableListOf(slot(2, "vip_year", 12), slot(1, "vip_month", 1)) }
        val catalog = SubscriptionCatalog().apply {
            origin = "https://cdn.test"
            groups = mutableListOf(group(2, "Yearly", "gp"), group(0, "Other", "xx"), group(1, "Monthly", "gp"))
            banners = mutableListOf(first, Banner().apply { items = mutableListOf(slot(3, "vip_week", 0)) })
        }
        store.handleResponse(ApiResult(true, catalog, null))
        // Groups of the configured market only, by position; only the first header has the spacer.
        assertEquals(listOf("Monthly", "Yearly"), store.pendingRows.map { it.title })
        assertEquals(listOf("https://cdn.test/img/Monthly.png", "https://cdn.test/img/Yearly.png"), store.pendingRows.map { it.id })
        assertEquals(listOf(true, false), store.pendingRows.map { it.spacer })

        // Store prices for the first banner's slots make rows in slot id order; others are dropped.
        store.onPurchasesUpdated("inapp", listOf(SkuPrice("vip_year", "$20"), SkuPrice("vip_week", "$1"), SkuPrice("vip_month", "$3")))
        assertEquals(listOf("vip_month", "vip_year"), store.purchaseHistory.map { (it.item as Slot).productId })
        assertEquals(listOf("1", "12"), store.purchaseHistory.map { it.label })

        // A catalogue without banners drops the session and prices nothing new.
        store.handleResponse(ApiResult(true, SubscriptionCatalog().apply { origin = ""; groups = mutableListOf() }, null))
        assertEquals(null, store.session)
        assertTrue(store.groups.isEmpty())
    }

    private fun tile(order: Int, sku: String, price: Double, amount: Int) = Tile().apply { this.order = order; productId = sku; this.price = price; this.amount = amount }

    private fun langGroup(pos: Int, name: String, lang: String) = SubscriptionGroup().apply {
        position = pos; this.name = name; language = lang; header = GroupHeader(0, name, name, false); feeds = mutableListOf()
    }

    @Test
    fun languageCatalogueGivesPrefixedHeadersAndRowsForTheFirstFeedsTiles() {
        billing2.BillingManager.getInstance().client = TestStoreClient()
        AppPreferences.setLanguage("en")
        val store = SubscriptionStore2()
        val response = CatalogResponse().apply {
            prefixKey = "VIP "
            groups = mutableListOf(langGroup(1, "Plus", "en"), langGroup(0, "Mehr", "de"), langGroup(0, "Basic", "en"))
            feeds = mutableListOf(Feed().apply { items = mutableListOf(tile(2, "vip_year", 29.99, 365), tile(1, "vip_month", 4.99, 30)) })
        }
        store.onResponse(ApiResult(true, response, null))
        // Groups of the set language only, by order, titled with the prefix; the first is flagged.
        assertEquals(listOf("VIP Basic", "VIP Plus"), store.headers.map { it.title })
        assertEquals(listOf(true, false), store.headers.map { it.first })

        // Subscription prices for the first feed's tiles make rows in tile order, catalogue price shown.
        store.onPurchasesUpdated("subs", listOf(SkuPrice("vip_year", "$29.99"), SkuPrice("vip_month", "$4.99"), SkuPrice("x", "$1")))
        assertEquals(listOf("vip_month", "vip_year"), store.shownRows.map { (it.item as Tile).productId })
        assertEquals(listOf("4.99", "29.99"), store.shownRows.map { it.price })
        assertEquals(listOf("30", "365"), store.shownRows.map { it.amount })
    }
}
