package app.db.manager

import android.database.sqlite.SQLiteDatabase
import app.data.json.Campaign
import app.data.json.MessageRecord
import app.data.json.Setting
import app.data.json.TaggedRecord
import app.data.json.TokenRecord
import app.db.DatabaseSchema
import entity.BrowseInfo
import entity.ComicFavorRecord
import entity.DBComicWelroMex
import entity.UserFavorInfo
import model.BackpackGoodsInfo
import model.UserAssets
import model.UserFullInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import record.OrderInfo

/**
 * The database jobs as the sync, task and fetch classes run them, on real SQLite files. Each test
 * starts with a new manager given the application context, as the Application will do at start.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    private val uid = "1001"
    private lateinit var db: DatabaseManager

    @Before
    fun setContext() {
        DatabaseManager.instance = null
        db = DatabaseManager.getInstance()
        db.setContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun comicFavouriteIsStoredListedAndRemoved() {
        // NoteSyncTask.saveToCache: the rows, then the index of their comic ids.
        val bean = TaggedRecord().apply { name = "f1"; tag = "c7"; rank = 12; path = "Title" }
        val record = ComicFavorRecord.fromBean(bean)
        db.saveComicFavors(uid, listOf(record))
        db.saveUserFavorInfo(uid, UserFavorInfo(null, "list", AppContext.getComicBrowseUrl(), mutableListOf(record.urlValue)))

        val stored = db.loadComicFavors(uid).single().toBean()
        assertEquals(listOf("f1", "c7", 12, "Title"), listOf(stored.name, stored.tag, stored.rank, stored.path))
        assertEquals(listOf("c7"), db.getComicFavorInfo(uid).tagsValue)

        // ChangeTask.applyChange for type 0: the row and its id in the index go.
        assertTrue(db.removeComicFavorByComicId(uid, "c7"))
        db.removeFavorContent(uid, 0, "c7")
        assertTrue(db.loadComicFavors(uid).isEmpty())
        assertTrue(db.getComicFavorInfo(uid).tagsValue.isEmpty())
    }

    @Test
    fun browseHistoryIsKeptPerContentType() {
        // PageSyncTask.saveToCache for comics, then a second list replaces the comic index.
        db.saveComicBrowseRecords(uid, listOf(DBComicWelroMex.fromBean(MessageRecord().apply { title = "c1"; label = "e3" })))
        db.saveBrowseInfo(uid, BrowseInfo().apply { nameValue = "comics"; setUrlValue(AppContext.getComicBrowseUrl()); tagsValue = mutableListOf("c1") })
        db.saveBrowseInfo(uid, BrowseInfo().apply { nameValue = "comics"; setUrlValue(AppContext.getComicBrowseUrl()); tagsValue = mutableListOf("c1", "c2") })
        // AlbumSyncTask.saveToCache files its index under the gallery type.
        db.saveBrowseInfo(uid, BrowseInfo().apply { nameValue = "albums"; setUrlValue(AppContext.getAlbumBrowseUrl()); tagsValue = mutableListOf("g9") })

        assertEquals(listOf("c1", "c2"), db.getComicBrowseInfo(uid).tagsValue)
        assertEquals(listOf("g9"), db.getGalleryBrowseInfo(uid).tagsValue)
        assertNull(db.getNovelBrowseInfo(uid))
        assertEquals("e3", db.loadComicBrowseRecords(uid).single().toBean().label)
    }

    @Test
    fun fullUserInfoAndAssetsAreStoredPerUser() {
        // AccountLoader: the account record is stored, read back by user id and its VIP level
        // lowered and saved again.
        val account = TokenRecord().apply { signature = uid; nickname = "token"; vipLevel = 2; updatedAt = 1_700_000_000L }
        db.saveFullUserInfo(UserFullInfo.fromTokenRecord(account))
        val info = db.getFullUserInfo(uid)
        info.applyVipLevel(1)
        db.saveFullUserInfo(info)

        val stored = db.getFullUserInfo(uid).toDbModel()
        assertEquals(listOf(uid, "token", 1, 1_700_000_000L), listOf(stored.signature, stored.nickname, stored.vipLevel, stored.updatedAt))
        assertNull(db.getFullUserInfo("2002"))

        // AccountFetchTask.saveToCache, then a task result (updateUserAssets) sets the coins.
        db.saveUserAssets(UserAssets().apply { applyUserId(uid); applyCoins(30); applyGems(5) })
        db.updateUserAssets(uid, 45)
        val assets = db.getUserAssets(uid)
        assertEquals(listOf(45L, 5L), listOf(assets.coinBalance, assets.gemBalance))
    }

    @Test
    fun backpackGoodsAreReplacedAndRemoved() {
        // ItemListTask.saveToCache replaces the whole backpack with each list.
        fun goods(id: String) = BackpackGoodsInfo.fromRecord("host", Setting().apply { name = id; limit = 2 })
        db.replaceBackpackGoods(uid, listOf(goods("a"), goods("b")))
        db.replaceBackpackGoods(uid, listOf(goods("b"), goods("c")))
        assertEquals(listOf("b", "c"), db.loadBackpackGoods(uid).map { it.toDbModel().name })

        db.removeBackpackGoods(uid, "b")
        assertEquals(listOf("c"), db.loadBackpackGoods(uid).map { it.toDbModel().name })
    }

    @Test
    fun orderIsStoredAndFoundByOrderId() {
        // ItemFetcher: a campaign from the server is cached as an order and read back by its id.
        val campaign = Campaign().apply { id = uid; description = "order-1"; score = 4.99; category = "USD"; status = "sku-9"; extras = mapOf("k" to "v") }
        db.saveOrder(uid, OrderInfo.fromCampaign(campaign))

        val found = db.findOrder(uid, "order-1").toCampaign()
        assertEquals(listOf("order-1", 4.99, "USD", "sku-9", mapOf("k" to "v")), listOf(found.description, found.score, found.category, found.status, found.extras))
        assertNull(db.findOrder(uid, "order-2"))
    }

    @Test
    fun upgradeFromAnOlderSchemaDropsAndRecreatesTheTables() {
        // A version 10 file whose favourites table has an older layout and a row.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("$uid.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE \"com.kl.codeocd.comic_favor_record\" (\"com.kl.codeocd._id\" INTEGER PRIMARY KEY)")
            it.execSQL("INSERT INTO \"com.kl.codeocd.comic_favor_record\" VALUES (1)")
            it.version = 10
        }

        // DevOpenHelper drops every table and creates the version 11 ones: the old row is gone
        // and the new layout takes a favourite.
        assertTrue(db.loadComicFavors(uid).isEmpty())
        db.saveComicFavors(uid, listOf(ComicFavorRecord.fromBean(TaggedRecord().apply { name = "f2"; tag = "c8" })))
        assertEquals("c8", db.loadComicFavors(uid).single().comicId)
        assertEquals(DatabaseSchema.SCHEMA_VERSION, db.getDatabase(uid).database.rawQuery("PRAGMA user_version", null).use { it.moveToFirst(); it.getInt(0) })
    }
}
