package com.kl.module_me

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.ad.ContentAdLauncher
import app.welromex.WelroMexAdapter
import app.db.manager.DatabaseManager
import app.favor.ComicFavorPagingSource
import app.navigation2.ContentLauncher
import app.service.ServiceLocator
import audio.AudioNavigator
import com.kl.module_me.ui.activity.FavorRecordActivity
import com.kl.module_me.ui.activity.PurchaseRecordActivity
import com.kl.module_me.ui.activity.WelroMexActivity
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import com.kl.module_me.ui.fragment.browse.ComicWelroMexFragment
import com.kl.module_me.ui.fragment.favor.ComicFavorFragment
import com.kl.module_me.ui.fragment.purchase_record.ComicPurchaseRecordFragment
import com.kl.module_me.ui.fragment.purchase_record.VideoPurchaseRecordFragment
import kotlinx.coroutines.runBlocking
import mallmodel.PointsMallRecord
import org.json.JSONObject
import points.mall.PointsMallRecordsSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Browse history, favourites and purchase records, paged from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {
    private lateinit var t: MeTestSupport
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        t = MeTestSupport()
        DatabaseManager.instance = null
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        AccountRepository.instance.accountState.userId = "1001"
        val locator = ServiceLocator.instance
        locator.register(ContentLauncher::class.java, object : ContentLauncher {
            override fun launchFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, whoRequest: Int) {}
            override fun launchContent(activity: Activity, requestCode: Int, contentId: String, whoRequest: Int) {
                opened += "comic:$contentId:$whoRequest"
            }
        })
        locator.register(ContentAdLauncher::class.java, object : ContentAdLauncher {
            override fun showAd(activity: Activity, requestCode: Int, contentId: String) { opened += "video:$contentId" }
            override fun showAdInFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {}
        })
        locator.register(AudioNavigator::class.java, object : AudioNavigator {
            override fun openAudio(activity: Activity, requestCode: Int, contentId: String) { opened += "audio:$contentId" }
            override fun launchVideoDetail(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {}
        })
    }

    @After
    fun tearDown() = t.close()

    /** Runs the main looper, a second of its clock at a time (the sources poll once a second). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", done())
    }

    private inline fun <reified F : BaseVp2Fragment> listIn(page: FragmentActivity): RecyclerView {
        var list: RecyclerView? = null
        waitFor("the list of ${F::class.simpleName}") {
            list = page.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.recyclerView
            list?.adapter != null && list!!.adapter!!.itemCount > 0
        }
        return list!!.apply {
            measure(0, 0)
            layout(0, 0, 1080, 2000)
        }
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private val day = 1_700_000_000_000L

    @Test
    fun browseHistoryPagesFromTheStandInAndOpensAComic() {
        t.answer(
            "329", """{"message":"","enabled2":false,
            "messages":[{"title":"c1","priority":3,"summary":"Comic One","detail":{"image":"/c1.jpg"},"url":"12","timestamp":$day,"level":0}],
            "itemRecords":[{"name":"g1","code":7,"summary":"Gallery One","detail":{"image":"/g1.jpg"},"url":"g1","timestamp":$day,"level":0}]}"""
        )
        val page = Robolectric.buildActivity(WelroMexActivity::class.java).setup().visible().get()
        val list = listIn<ComicWelroMexFragment>(page)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("0", t.bodyOf("329").get("type").toString())
        assertEquals("1001", t.bodyOf("329").getString("userId"))
        assertEquals("Comic One", list.row(1).text(app.R.id.tv_title))
        list.row(1).performClick()
        assertEquals(listOf("comic:c1:5"), opened)
    }

    @Test
    fun manageModeShowsCheckBoxesAndSelectAllChecksEveryRecord() {
        t.answer(
            "329", """{"message":"","enabled2":false,"messages":[
            {"title":"c1","priority":1,"summary":"One","detail":{"image":"/1.jpg"},"url":"1","timestamp":$day,"level":0},
            {"title":"c2","priority":2,"summary":"Two","detail":{"image":"/2.jpg"},"url":"2","timestamp":$day,"level":0}]}"""
        )
        val page = Robolectric.buildActivity(WelroMexActivity::class.java).setup().visible().get()
        val list = listIn<ComicWelroMexFragment>(page)
        val cancel = page.findViewById<TextView>(app.R.id.tv_cancel)
        page.findViewById<View>(app.R.id.tv_right).performClick()
        waitFor("manage mode") { list.row(1).findViewById<CheckBox>(app.R.id.cb_select).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(app.R.id.cl_bottom_manage_layout).visibility)
        page.findViewById<View>(app.R.id.cl_all_checked).performClick()
        waitFor("select all") { cancel.currentTextColor == Color.WHITE }
        list.layout(0, 0, 1080, 2000)
        assertTrue((1..2).all { list.row(it).findViewById<CheckBox>(app.R.id.cb_select).isChecked })
        cancel.performClick()
        waitFor("manage mode to end") { list.row(1).findViewById<CheckBox>(app.R.id.cb_select).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(app.R.id.cl_bottom_manage_layout).visibility)
    }

    @Test
    fun favouritesPageFromTheStandInUnderDateHeaders() {
        t.answer(
            "311", """{"message":"","enabled2":false,"banners":[
            {"name":"f1","path":"Saved Comic","status":{"image":"/s.jpg"},"note":"99","timestamp":$day,"version":4,"tag":"c7","rank":12}]}"""
        )
        val page = Robolectric.buildActivity(FavorRecordActivity::class.java).setup().visible().get()
        val list = listIn<ComicFavorFragment>(page)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("0", t.bodyOf("311").get("type").toString())
        assertEquals("Saved Comic", list.row(1).text(app.R.id.tv_title))
        assertEquals("99", list.row(1).text(app.R.id.tv_info))
    }

    @Test
    fun favouritesKeepTwoRowsOfAPageOnceMoreThanFiftyHaveLoaded() = runBlocking {
        val banners = (1..51).joinToString(",") {
            """{"name":"f$it","path":"C$it","status":{"image":"/$it.jpg"},"note":"1","timestamp":$day,"version":$it,"tag":"c$it","rank":1}"""
        }
        t.answer("311", """{"message":"","enabled2":true,"banners":[$banners]}""")
        val source = ComicFavorPagingSource {}
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // A date header and the first two favourites; the key steps by one page.
        assertEquals(listOf(0, 1, 1), first.data.map { it.viewType })
        assertEquals(2, first.nextKey)
        assertNull(first.prevKey)
    }

    /** Answers request [name] page by page, the last page saying there is no more. */
    private fun answerPages(name: String, list: String, row: (Int) -> String) = (1..3).forEach { page ->
        t.backend.answer(name, "\"page\":$page", 0, "", """{"message":"","enabled2":${page < 3},"$list":[${row(page)}]}""")
    }

    @Test
    fun historyScrolledToItsEndAsksEachPageInTurnAndShowsItsRecordsOnce() {
        answerPages("329", "messages") { """{"title":"c$it","priority":1,"summary":"S$it","detail":{"image":"/$it.jpg"},"url":"u$it","timestamp":$day,"level":0}""" }
        val page = Robolectric.buildActivity(WelroMexActivity::class.java).setup().visible().get()
        val list = listIn<ComicWelroMexFragment>(page)
        val rows = list.adapter as WelroMexAdapter
        waitFor("the last page") {
            list.scrollToPosition(rows.itemCount - 1)
            list.layout(0, 0, 1080, 2000)
            t.backend.calls().count { it.name == "329" } >= 3 && rows.snapshot().items.count { it.viewType == 1 } >= 3
        }
        assertEquals(listOf("c1", "c2", "c3"), rows.snapshot().items.filter { it.viewType == 1 }.map { it.message?.title })
        assertEquals(listOf(1, 2, 3), t.backend.calls().filter { it.name == "329" }.map { JSONObject(it.body).getInt("page") })
    }

    @Test
    fun purchaseRecordsListTheUnlockedComicsAndATapOpensOne() {
        t.answer(
            "168", """{"imageHost":"","hasNextPage":false,"records":[
            {"comicId":"c9","summary":"Bought Comic","detail":{"path":"/c9.jpg"},"enabled":false,"count":4},
            {"comicId":"c10","summary":"Free Comic","detail":{"path":"/c10.jpg"},"enabled":true,"count":0}]}"""
        )
        t.answer("179", """{"imageHost":"","hasNextPage":false,"records":[]}""")
        val page = Robolectric.buildActivity(PurchaseRecordActivity::class.java).setup().visible().get()
        val list = listIn<ComicPurchaseRecordFragment>(page)
        assertEquals(1, t.bodyOf("168").getInt("pageIndex"))
        assertEquals(20, t.bodyOf("168").getInt("pageSize"))
        assertEquals("4", list.row(0).text(app.R.id.tvCount))
        assertEquals("Free Comic", list.row(1).text(app.R.id.tvTitle))
        list.row(0).performClick()
        assertEquals(listOf("comic:c9:8"), opened)
    }

    @Test
    fun purchaseRecordsTheServerRefusesShowTheFailedStateWithRetry() {
        t.fail("168", 500)
        t.answer("179", """{"imageHost":"","hasNextPage":false,"records":[]}""")
        val page = Robolectric.buildActivity(PurchaseRecordActivity::class.java).setup().visible().get()

        waitFor("the failed state") {
            page.supportFragmentManager.fragments.filterIsInstance<ComicPurchaseRecordFragment>().firstOrNull()?.view
                ?.findViewById<View>(app.R.id.base_state)?.let { it.visibility == View.VISIBLE && it.isActivated } == true
        }
    }

    @Test
    fun aPurchasedVideoOpensThePlayerAndAnAudioRecordTheAudioPage() {
        t.answer("168", """{"imageHost":"","hasNextPage":false,"records":[]}""")
        t.answer(
            "179", """{"imageHost":"","hasNextPage":false,"records":[
            {"videoId":"v1","summary":"Film","detail":{"path":"/v1.jpg"},"count":2,"level":0},
            {"videoId":"a1","summary":"Talk","detail":{"path":"/a1.jpg"},"count":1,"level":1}]}"""
        )
        val page = Robolectric.buildActivity(PurchaseRecordActivity::class.java).setup().visible().get()
        page.findViewById<androidx.viewpager2.widget.ViewPager2>(app.R.id.viewPager).setCurrentItem(1, false)
        val list = listIn<VideoPurchaseRecordFragment>(page)
        list.row(0).performClick()
        list.row(1).performClick()
        assertEquals(listOf("video:v1", "audio:a1"), opened)
    }

    @Test
    fun pointsMallRecordsPageReadsTheRedeemedItems() = runBlocking {
        // Without the string tables the page's own keys are all "": the list of entries stands there.
        t.answer("53", """{"": [{"id":"r1","title":"Gold Ticket","path":"/t.png","quantity":2,"points":300,"expireTime":$day,"createTime":$day}]}""")
        var anyRecords: Boolean? = null
        val source = PointsMallRecordsSource(object : PointsMallRecordsSource.TapCallback<PointsMallRecord> {
            override fun onResult(result: Boolean) { anyRecords = result }
        })
        val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val record = page.data.single()
        assertEquals(listOf("Gold Ticket", 2, 300L, day), listOf(record.title, record.quantity, record.points, record.expiredTime))
        assertEquals(true, anyRecords)
        // No further page: the answer's more-pages flag did not read true.
        assertNull(page.nextKey)
    }
}
