package com.kl.module_manga.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.params.column.ComicColumnParams
import app.params.message.MessageCategoryParams
import app.params.message.MessageDetailParams
import app.params.message.MessageListParams
import app.params.message.MessageSummaryParams
import app.params.rank.BookRankParams
import app.request.book.BookRankRequest
import app.request.book.ComicColumnRequest
import app.request.message.MessageCategoryRequest
import app.request.message.MessageDetailRequest
import app.request.message.MessageListRequest
import app.request.message.MessageSummaryRequest
import com.google.android.material.tabs.TabLayout
import com.kl.codeo.R
import com.kl.codeo.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The manga tab from the launcher with a saved session, on the stand-in's answers. */
@RunWith(RobolectricTestRunner::class)
class MangaTabTest {
    private val s = StartSupport()

    @After
    fun tearDown() = s.close()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !condition()) s.idle(50)
        assertTrue(what, condition())
    }

    @Test
    fun theMangaTabShowsItsTabsHomeAndCategoryPickerAndOpensAComic() {
        s.saveSession()
        val recommend = MessageDetailRequest(MessageDetailParams()) {}.tag
        s.backend.answer(MessageSummaryRequest(MessageSummaryParams()) {}.tag, 0, "", """{"host":"http://img/",
            "bannerList":[{"title":"Banner","imageUrl":"b.jpg","linkUrl":"http://l/1","catalog":{"name":"b.jpg"}}],
            "adList":[{"type":1,"order":1,"label":"Games","values":[{"id":"g1","title":"Game","icon":{"path":"g.png"}}]}],
            "comicColumns":[{"id":5,"name":"Hot","type":1,"contents":[{"id":"m1","title":"First","cover":"m1.jpg"}]}]}""")
        s.backend.answer(BookRankRequest(BookRankParams()) {}.tag, 0, "", """{"host":"http://img/","hasMore":false,
            "items":[{"id":"r1","title":"Ranked"}],"columnList":[{"columnId":"c9","columnName":"Column","order":1}]}""")
        s.backend.answer(recommend, 0, "", """{"host":"http://img/","hasMore":true,"entries":[{"id":"p1","title":"Pick1"}]}""")
        s.backend.answer(MessageCategoryRequest(MessageCategoryParams()) {}.tag, 0, "", """{"allOfName":"All","dataList":[{"id":3,"name":"Genre","items":[{"id":8,"name":"Action"}]}]}""")
        s.backend.answer(MessageListRequest(MessageListParams()) {}.tag, 0, "", """{"host":"http://img/","hasMore":false,"entries":[{"id":"a1","author":"Au","description":"Filtered","cover":"a1.jpg"}]}""")
        s.backend.answer(ComicColumnRequest(ComicColumnParams()) {}.tag, 0, "", """{"host":"http://img/","hasMore":false,"items":[{"id":"k1","title":"InColumn"}]}""")

        val home = s.follow(s.launch()).second as FragmentActivity
        val manga = home.supportFragmentManager.fragments.first { it is MangaFragment }
        val root = manga.requireView()
        waitFor("home page") { texts(root).containsAll(listOf("First", "Game", "Pick1")) }
        // The recommend list's "more" footer, the cell after its last comic, loads its second page.
        s.backend.answer(recommend, 0, "", """{"host":"http://img/","hasMore":false,"entries":[{"id":"p2","title":"Pick2"}]}""")
        val list = root.findViewById<ViewGroup>(R.id.list)
        list.getChildAt(list.childCount - 1).performClick()
        waitFor("recommend page 2") { texts(root).contains("Pick2") }

        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(3, tabs.tabCount)
        assertEquals("Column", tabs.getTabAt(2)!!.text)
        assertEquals(1, root.findViewById<ViewPager2>(R.id.banner_pager).adapter!!.itemCount)
        val banner = app.callback.MangaRepository.getInstance().getBanners()[0]
        assertEquals(listOf("http://l/1", "Banner"), listOf(banner.link, banner.name))
        assertEquals(listOf(1, 2), s.backend.calls().filter { it.name == recommend }.map { org.json.JSONObject(it.body).getInt("pageIndex") })

        // A tap on a home comic reaches the content launcher, which opens the book's detail.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("First") }.performClick()
        s.idle(200)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(app.manga.detail.MangaBookDetailActivity::class.java.name, opened.component!!.className)

        MangaCategoryPicker.showPicker(home, -1)
        waitFor("category filters") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Action") } == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        findText(dialog, "Action")!!.performClick()
        waitFor("filtered comics") { texts(dialog).contains("Filtered") }

        // The rank tab pages through BannerDataSource.
        ShadowDialog.getLatestDialog().dismiss()
        tabs.getTabAt(1)!!.select()
        waitWithClock(root, "Ranked")

        // The column tab pages through NormalDataSource with the column's id.
        tabs.getTabAt(2)!!.select()
        waitWithClock(root, "InColumn")
        assertEquals("c9", org.json.JSONObject(s.backend.calls().last { it.name == "262" }.body).getString("columnId"))
    }

    /** The paged lists check for their answer once a second, so the main looper's clock is moved on. */
    private fun waitWithClock(root: View, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !texts(root).contains(text)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), texts(root).contains(text))
    }

    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}
