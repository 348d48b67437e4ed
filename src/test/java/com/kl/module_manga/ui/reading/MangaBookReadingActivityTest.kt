package com.kl.module_manga.ui.reading

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import account.AccountManager
import app.R
import app.account.AccountRepository
import app.callback.MangaRepository
import app.data.json.Setting
import app.data.json.TokenRecord
import app.db.manager.DatabaseManager
import app.model.task.ReadingTimeParams
import app.loader2.CacheManager
import app.model.goods.GoodsPurchaseParams
import app.model.user.DeviceSyncParams
import app.net.SessionHelper
import app.params.catalog.BookCatalogParams
import app.params.chapter.BookChapterParams
import app.request.account.DeviceSyncRequest
import app.request.book.BookCatalogRequest
import app.request.book.BookChapterRequest
import app.request.store.GoodsPurchaseRequest
import app.request.task.ReadingTimeRequest
import backend.StubBackend
import com.kl.bizlibrary.ui.RBRvBotReadingView
import com.kl.bizlibrary.ui.loading.RBLoadingView
import config.AppConfig
import model.BackpackGoodsInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.kl.codeo.RoamApplication
import com.kl.services_login.newv.Login2Activity
import com.kl.services_wallet.xshop.gdiamond.v1.ui.activities.DiamondActivity
import com.kl.services_wallet.xshop.gvvc.ui.v1.activity.VipViewingCard2ndActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The reader as its caller opens it (MangaBookReadingActivity.start), against the stand-in backend.
 * The extra keys come from the hidden string table and are empty here, so the four extras share one
 * key and the reader opens the book's first chapter.
 */
@RunWith(RobolectricTestRunner::class)
class MangaBookReadingActivityTest {
    private lateinit var backend: StubBackend
    private val catalog = BookCatalogRequest(BookCatalogParams()) {}.tag
    private val chapter = BookChapterRequest(BookChapterParams()) {}.tag

    @Before
    fun startBackend() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        MangaRepository.getInstance().translateOpen = false
        MangaRepository.getInstance().translateLanguage = ""
        backend.answer(catalog, 0, "", """{"book":{"id":"b1","paid":true},"chapters":[
            {"bookId":"b1","chapterId":"c1","title":"One","free":true},
            {"bookId":"b1","chapterId":"c2","title":"Two","free":true},
            {"bookId":"b1","chapterId":"c3","title":"Three","free":false,"price":30}]}""")
        backend.answer(chapter, 0, "", """{"host":"http://img/","imageList":[
            {"id":"p1","width":800,"height":1200,"path":"p1.jpg","translations":{"ja":"p1-ja.jpg"}},
            {"id":"p2","width":800,"height":1200,"path":"p2.jpg"}]}""")
    }

    @After
    fun stopBackend() = backend.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun openReader(): MangaBookReadingActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MangaBookReadingActivity.start(caller, "b1", "c1", 0, 0)
        val intent = shadowOf(caller).nextStartedActivity
        val reader = Robolectric.buildActivity(MangaBookReadingActivity::class.java, intent).setup().get()
        waitFor("the first chapter") { title(reader) == "One" && pages(reader).isNotEmpty() }
        return reader
    }

    private fun chapterRequests() = backend.calls().filter { it.name == chapter }.map { JSONObject(it.body).getString("episodeId") }

    private fun title(reader: MangaBookReadingActivity) = reader.findViewById<RBRvBotReadingView>(R.id.root_view).getTitleTextView()?.text.toString()

    private fun pages(reader: MangaBookReadingActivity): List<String> {
        val list = reader.supportFragmentManager.fragments.filterIsInstance<ReadingStreamFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.reading_list) ?: return listOf()
        return (list.adapter as ReadingPagesAdapter).pages
    }

    private fun tapMenu(reader: MangaBookReadingActivity, type: Int) {
        reader.findViewById<RBRvBotReadingView>(R.id.root_view).showMenu()
        val menu = reader.findViewById<RecyclerView>(R.id.reading_menu)
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        menu.layout(0, 0, 1080, menu.measuredHeight)
        menu.findViewHolderForAdapterPosition(type - 1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapCatalogRow(reader: MangaBookReadingActivity, title: String) {
        val list = reader.findViewById<RecyclerView>(R.id.catalog_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.catalog_title).text == title }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readerShowsTheChapterThatTheStandInSends() {
        val reader = openReader()

        assertEquals(listOf("c1"), chapterRequests())
        assertEquals(listOf("http://img/p1.jpg", "http://img/p2.jpg"), pages(reader))
    }

    @Test
    fun nextPreviousAndCatalogLoadTheirChapters() {
        val reader = openReader()

        tapMenu(reader, 5)
        waitFor("the next chapter") { title(reader) == "Two" }
        tapMenu(reader, 4)
        waitFor("the previous chapter") { title(reader) == "One" }
        tapMenu(reader, 1)
        assertTrue(reader.rbCatalogView.isShowing())
        tapCatalogRow(reader, "Two")
        waitFor("the chapter from the catalog") { title(reader) == "Two" }

        assertEquals(listOf("c1", "c2", "c1", "c2"), chapterRequests())
        assertFalse(reader.rbCatalogView.isShowing())
    }

    @Test
    fun leavingTheReaderReportsTheReadingTime() {
        val reader = openReader()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader)

        val time = ReadingTimeRequest(ReadingTimeParams()) {}.tag
        waitFor("the reading time") { backend.calls().any { it.name == time } }
        // For the book whose chapter was read (its id extra shares the empty key here), as a manga (type 0).
        val body = JSONObject(backend.calls().single { it.name == time }.body)
        val book = JSONObject(backend.calls().first { it.name == chapter }.body).getString("bookId")
        assertEquals(listOf(book, 0), listOf(body.getString("contentId"), body.getInt("contentType")))
    }

    /** The account as a login leaves it: the server's tokens, then the session check against the stand-in. */
    private fun logIn(user: String) {
        backend.answer(DeviceSyncRequest(DeviceSyncParams()) {}.tag, 0, "", "true")
        AccountRepository.instance.applyResult(true, TokenRecord().apply { accessToken = user; token = "t" }, null)
        var synced = false
        AccountManager.getInstance().checkLogin { synced = true }
        waitFor("the login check") { synced }
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aPaidChapterIsUnlockedWithACouponFromTheBackpack() {
        // A coupon in the backpack as the backpack load stores it.
        logIn("u1")
        DatabaseManager.getInstance().replaceBackpackGoods("u1", listOf(BackpackGoodsInfo.fromRecord("host", Setting().apply { name = "coupon7"; limit = 1 })))
        val unlock = GoodsPurchaseRequest(GoodsPurchaseParams()) {}.tag
        val reader = openReader()
        tapMenu(reader, 1)

        tapCatalogRow(reader, "Three")
        waitFor("the unlocked chapter") { title(reader) == "Three" }

        val body = JSONObject(backend.calls().single { it.name == unlock }.body)
        assertEquals(listOf("coupon7", "c3"), listOf(body.getString("goodsId"), body.getString("episodeId")))
        assertEquals(listOf("c1", "c3"), chapterRequests())
    }

    @Test
    fun theChosenLanguageShowsTheTranslatedPages() {
        val reader = openReader()
        tapMenu(reader, 3)
        reader.findViewById<View>(R.id.translate_lang).performClick()
        val started = shadowOf(reader).nextStartedActivityForResult
        assertEquals(30000, started.requestCode)

        val languages = Robolectric.buildActivity(MangaLangSettingActivity::class.java, started.intent).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.lang_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0) as TextView
        assertEquals("ja", row.text)
        row.performClick()
        assertTrue(languages.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(languages).resultCode)
        shadowOf(reader).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        reader.findViewById<SwitchCompat>(R.id.translate_switch).performClick()

        waitFor("the translated pages") { pages(reader).first() == "http://img/p1-ja.jpg" }
        assertEquals("http://img/p2.jpg", pages(reader)[1])
    }

    /** The services as start-up registers them. */
    private fun startUpServices() {
        val app = RuntimeEnvironment.getApplication() as RoamApplication
        app.initializer.initBase(app)
    }

    @Test
    fun aVisitorMeetsTheLoginDialogWhoseLoginOpensTheLoginPage() {
        AccountManager.getInstance().logout {}
        startUpServices()
        val reader = openReader()
        tapMenu(reader, 5)
        waitFor("the next chapter") { title(reader) == "Two" }

        tapMenu(reader, 5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm).performClick()

        val login = shadowOf(reader).nextStartedActivityForResult
        assertEquals(Login2Activity::class.java.name to 10000, login.intent.component!!.className to login.requestCode)
        assertEquals(listOf("c1", "c2"), chapterRequests())
        assertTrue(backend.calls().none { it.name == GoodsPurchaseRequest(GoodsPurchaseParams()) {}.tag })
    }

    @Test
    fun tooFewDiamondsAndNoCouponShowThePurchaseDialogWhoseChoicesOpenTheVipCardAndTheRecharge() {
        logIn("u2")
        startUpServices()
        val reader = openReader()

        val opened = listOf(R.id.dialog_confirm, R.id.dialog_cancel).map { choice ->
            tapMenu(reader, 1)
            tapCatalogRow(reader, "Three")
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Three", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
            dialog.findViewById<View>(choice).performClick()
            assertFalse(dialog.isShowing)
            shadowOf(reader).nextStartedActivityForResult.let { it.intent.component!!.className to it.requestCode }
        }

        assertEquals(listOf(VipViewingCard2ndActivity::class.java.name to 10000, DiamondActivity::class.java.name to 20000), opened)
        assertEquals(listOf("c1"), chapterRequests())
    }

    @Test
    fun aFailedChapterShowsTheErrorAndRetryLoadsItAgain() {
        backend.answer(chapter, 1201, "gone", "null")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MangaBookReadingActivity.start(caller, "b1", "c1", 0, 0)
        val reader = Robolectric.buildActivity(MangaBookReadingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val loading = reader.findViewById<RBLoadingView>(R.id.rb_loading_view)
        val retry = loading.getChildAt(1)
        waitFor("the error") { retry.visibility == View.VISIBLE }

        backend.answer(chapter, 0, "", """{"host":"http://img/","imageList":[{"id":"p1","width":8,"height":12,"path":"p1.jpg"}]}""")
        retry.performClick()

        waitFor("the chapter") { pages(reader) == listOf("http://img/p1.jpg") }
        assertEquals(listOf("c1", "c1"), chapterRequests())
    }
}
