package app.manga.detail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.kl.module_manga.ui.reading.MangaBookReadingActivity
import contentui.ContentLauncherImpl
import app.account.AccountRepository
import app.callback.MangaRepository
import app.db.manager.DatabaseManager
import app.list.ChapterAction
import app.loader2.CacheManager
import app.net.SessionHelper
import app.service.ServiceLocator
import app.user.UserPropertyRepository
import app.wallet.PurchaseHost
import app.wallet.WalletState
import backend.StubBackend
import bean.MangaBookCatalogInfo
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchase.PurchaseHostImpl
import walletstate.WalletStateImpl
import java.io.File
import app.offlinecache.CacheManager as OfflineCache

/**
 * The book detail (its screen as the content launcher opens it, and its view model) against the
 * stand-in backend: the book and its catalog, favourite, rating, reading progress, buying with the
 * bought chapter's download, and coupon unlocks.
 */
@RunWith(RobolectricTestRunner::class)
class MangaBookViewModelTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        OfflineCache.getInstance().init(RuntimeEnvironment.getApplication(), 0)
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        DatabaseManager.instance = null
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        AccountRepository.instance.accountState.accessToken = "tok"
        ServiceLocator.instance.register(WalletState::class.java, WalletStateImpl())
        ServiceLocator.instance.register(PurchaseHost::class.java, PurchaseHostImpl())
        // The book's record and favourite stay in MangaRepository from test to test.
        MangaRepository.getInstance().getEntry("b1").run { getMeta().getUnlockTimes().clear(); downloadedChapterIds.clear() }
        MangaRepository.getInstance().setFavorite("b1", false)
        backend.answer("264", 0, "", """{"book":{"bookId":"b1","bookName":"Book","lastReadId":"c2","readPosition":3,
            "readIndex":1,"tagList":[{"name":"fun","count":4}]}}""")
        backend.answer("266", 0, "", """{"book":{"id":"b1","paid":true,"lastEpisodeId":"c2"},"chapters":[
            {"bookId":"b1","chapterId":"c1","free":true},{"bookId":"b1","chapterId":"c2","free":true},
            {"bookId":"b1","chapterId":"c3","price":30}]}""")
    }

    @After
    fun stopBackend() = backend.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun bodies(name: String) = backend.calls().filter { it.name == name }.map { JSONObject(it.body) }

    private fun openBook(): MangaBookViewModel {
        val vm = MangaBookViewModel()
        vm.initBook("b1", false)
        vm.requestBook()
        vm.requestCatalog()
        waitFor("the book and its catalog") { vm.likeLiveView.value != null && vm.readLiveView.value != null }
        return vm
    }

    @Test
    fun bookAndCatalogLoadFromTheStandIn() {
        val vm = openBook()

        assertEquals(true, vm.likeLiveView.value)
        assertEquals("b1", bodies("264").single().getString("bookId"))
        assertEquals("Book", vm.getBookDetail().getBookName())
        assertEquals("c2", vm.tapedEpisodeId)
        assertEquals(3, vm.position)
        assertEquals(4, vm.getTagCount("fun"))
        // The chapter last read is the current one, in the free list (read mode 1) and not in the paid one.
        assertEquals(1, vm.findCurrentEpisodeIndex())
        vm.updateReadMode()
        assertEquals(listOf("c3"), vm.getEpisodeList().map { it.chapterId })
        assertEquals(0, vm.findCurrentEpisodeIndex())
    }

    @Test
    fun favouriteRatingAndProgressAreReported() {
        val vm = openBook()

        vm.toggleFav()
        assertTrue(vm.isBookFav())
        vm.toggleFav()
        assertFalse(vm.isBookFav())
        vm.requestMangaLikeTap(3)
        // Progress goes out for the chapter last read, then for the one picked in the catalog.
        vm.loadBookMeta()
        waitFor("the first progress") { bodies("248").size == 1 }
        vm.onBookCatalogItemSelected(0, vm.getEpisodes()[0])
        vm.loadBookMeta()
        waitFor("the reports") { bodies("211").size == 2 && bodies("265").size == 1 && bodies("248").size == 2 }

        assertEquals(listOf("b1", "b1"), bodies("211").map { it.getString("contentId") })
        assertEquals(-1, bodies("265").single().getInt("type"))
        assertEquals(listOf("c2", "c1"), bodies("248").map { it.getString("episodeId") })
    }

    @Test
    fun theDetailScreenShowsTheBookAndHandsItsTapsOn() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContentLauncherImpl().launchContent(caller, 0, "b1", 5)
        val detail = Robolectric.buildActivity(MangaBookDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        val list = detail.findViewById<RecyclerView>(R.id.detail_catalog)
        fun row(i: Int) = list.run { measure(0, 0); layout(0, 0, 1080, 2000); findViewHolderForAdapterPosition(i)!!.itemView }
        fun price(i: Int) = row(i).findViewById<TextView>(R.id.catalog_price).run { if (visibility == View.VISIBLE) text.toString() else "" }
        waitFor("the book") { text(R.id.detail_name) == "Book" && list.adapter!!.itemCount == 3 }

        assertEquals(listOf("fun", "", "30"), listOf(text(R.id.detail_tags), price(1), price(2)))
        detail.findViewById<View>(R.id.detail_fav).performClick()
        detail.findViewById<View>(R.id.detail_like).performClick()
        assertEquals(listOf("★", "♥"), listOf(text(R.id.detail_fav), text(R.id.detail_like)))
        // The locked chapter goes to the server, which refuses it; "read" opens the reader.
        backend.answer("260", 1, "not enough diamonds", "null")
        row(2).performClick()
        waitFor("the refusal") { bodies("260").size == 1 && bodies("211").size == 1 && bodies("265").size == 1 }
        assertEquals("30", price(2))
        detail.findViewById<View>(R.id.detail_read).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MangaBookReadingActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEpisodeIsBoughtWithDiamondsAndRefusedWhenShortAndTheBoughtOneIsDownloaded() {
        val vm = openBook()
        backend.answer("289", 0, "", """{"uid":"u1","host":"${backend.url()}","imageList":[{"id":"p1","width":8,"height":12,"path":"p1.jpg"}]}""")
        vm.onBookCatalogItemSelected(2, vm.getEpisodes()[2])
        UserPropertyRepository.instance.setDiamonds(100)
        backend.answer("260", 1, "not enough diamonds", "null")

        vm.requestEpisodeBuy(RuntimeEnvironment.getApplication(), "b1", "c3")
        waitFor("the refusal") { vm.stubLiveView.value != null }
        assertEquals(false, vm.stubLiveView.value)
        assertEquals(100L, UserPropertyRepository.instance.getDiamonds())
        assertFalse(vm.hasUnlockedEpisode())

        backend.answer("260", 0, "", """{"coins":70,"points":5}""")
        vm.requestEpisodeBuy(RuntimeEnvironment.getApplication(), "b1", "c3")
        waitFor("the purchase") { vm.stubLiveView.value == true }

        assertEquals("c3", bodies("260").last().getString("episodeId"))
        assertEquals(70L, UserPropertyRepository.instance.getDiamonds())
        assertTrue(vm.hasUnlockedEpisode())
        // The bought chapter's page is fetched into the offline cache; then only it reads, not another paid one.
        val repository = MangaRepository.getInstance()
        waitFor("the download") { repository.getDownloadedChapterIds("b1") == setOf("c3") && !repository.isBookDownloading("b1") }
        assertTrue(File(OfflineCache.getInstance().getCacheDir(), "p1-c3").exists())
        val book = repository.getBook("b1")!!
        assertTrue(ChapterAction.instance.needsDownload(book, vm.getEpisodes()[2]))
        assertFalse(ChapterAction.instance.needsDownload(book, MangaBookCatalogInfo().also { it.bookId = "b1"; it.chapterId = "c4"; it.price = 80 }))
    }

    @Test
    fun aHeldCouponUnlocksAnEpisodeForItsTime() {
        val vm = openBook()
        val paid = vm.getApi().getEntry("b1").getBookEntry()!!.getPaidEpisodes().single()
        val book = MangaRepository.getInstance().getBook("b1")!!

        // No coupon held: refused without asking the server.
        vm.requestEpisodeUnlockByUnlockCoupons("b1", "c3")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.readyLiveView.value)
        assertTrue(bodies("246").isEmpty())

        backend.answer("324", 0, "", """{"title":"bag","items":[{"name":"coupon1","limit":1}]}""")
        vm.requestBackpackUnlockCoupons()
        waitFor("the backpack") { vm.favLiveView.value == true }
        val until = AccountRepository.instance.getServerTime() + 3_600_000
        backend.answer("246", 0, "", """{"unlockKey":"c3","unlockTime":$until}""")
        assertFalse(ChapterAction.instance.needsDownload(book, paid))
        vm.requestEpisodeUnlockByUnlockCoupons("b1", "c3")
        waitFor("the unlock") { vm.readyLiveView.value == true }

        assertEquals("coupon1", bodies("246").single().getString("goodsId"))
        // The chapter reads until the unlock time, and the coupon is spent.
        assertTrue(ChapterAction.instance.needsDownload(book, paid))
        assertEquals("", ServiceLocator.instance.get(PurchaseHost::class.java).getCouponId())
    }
}
