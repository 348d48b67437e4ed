package manga.recommend

import android.os.Looper
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import com.kl.module_gardarix.VipZoneListsTest.Host
import com.kl.module_manga.ui.MangaListFragment
import androidx.paging.PagingSource
import app.callback.Listener
import app.loader2.CacheManager
import app.net.SessionHelper
import app.params.column.ComicColumnParams
import app.params.message.MessageDetailParams
import app.request.book.ComicColumnRequest
import app.request.message.MessageDetailRequest
import backend.StubBackend
import bean.MangaContentItem
import config.AppConfig
import datasource.NormalDataSource
import kotlinx.coroutines.runBlocking
import manga.recommend.viewmodel.RecommendViewModel
import org.json.JSONObject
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

/** The recommend list and a column list, paged from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MangaListsTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
    }

    @After
    fun stopBackend() = backend.close()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !condition()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", condition())
    }

    private fun bodies(name: String) = backend.calls().filter { it.name == name }.map { JSONObject(it.body) }

    @Test
    fun recommendListPagesToItsEnd() {
        val name = MessageDetailRequest(MessageDetailParams()) {}.tag
        val model = RecommendViewModel()
        backend.answer(name, 0, "", """{"host":"http://img/","hasMore":true,"entries":[
            {"id":"m1","title":"First","cover":"a.jpg"},{"id":"m2","title":"Second","cover":"b.jpg"}]}""")
        model.loadPage(7, 1, 2)
        waitFor { model.firstPageResult.value != null }
        backend.answer(name, 0, "", """{"host":"http://img/","hasMore":false,"entries":[{"id":"m3","title":"Third"}]}""")
        model.loadPage(7, 2, 2)
        waitFor { model.nextPageResult.value != null }

        val first = model.firstPageResult.value!!
        assertTrue(first.first && first.second.hasMore)
        assertEquals(listOf("m1" to 1, "m2" to 1, "" to 2), first.second.data.map { it.contentId to it.itemType })
        val next = model.nextPageResult.value!!
        assertEquals(listOf("m3" to 1, "" to 3), next.second.data.map { it.contentId to it.itemType })
        assertEquals(listOf(1, 2), bodies(name).map { it.getInt("pageIndex") })
        assertTrue(bodies(name).all { it.getLong("id") == 7L })
    }

    @Test
    fun columnListPagesToItsEnd() {
        val name = ComicColumnRequest(ComicColumnParams()) {}.tag
        val finished = mutableListOf<Boolean>()
        val source = NormalDataSource(object : Listener<MangaContentItem> {
            override fun onItem(position: Int, data: MangaContentItem?) {}
            override fun onFinished(result: Boolean) {
                finished += result
            }
        }, "col9")
        backend.answer(name, 0, "", """{"host":"http://img/","hasMore":true,"items":[{"id":"k1","title":"A"},{"id":"k2","title":"B"}]}""")
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page
        backend.answer(name, 0, "", """{"host":"http://img/","hasMore":false,"items":[{"id":"k3","title":"C"}]}""")
        val second = runBlocking { source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) } as PagingSource.LoadResult.Page

        assertEquals(listOf("k1", "k2"), first.data.map { it.contentId })
        assertEquals(2, first.nextKey)
        assertEquals(listOf("k3"), second.data.map { it.contentId })
        assertNull(second.nextKey)
        assertEquals(listOf(true), finished)
        assertEquals(listOf(1 to "col9", 2 to "col9"), bodies(name).map { it.getInt("pageIndex") to it.getString("columnId") })
    }

    @Test
    fun aColumnPulledToRefreshReloadsItsFirstPage() {
        val name = ComicColumnRequest(ComicColumnParams()) {}.tag
        backend.answer(name, 0, "", """{"host":"http://img/","hasMore":true,"items":[{"id":"k1","title":"A"}]}""")
        // Page 2 fails, so the list holds page 1 alone, whose next key is 2.
        backend.answer(name, "\"pageIndex\":2", 1201, "gone", "null")
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val page = BaseNormalFragment.withPageId(MangaListFragment(), "col9")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, page).commitNow()
        val grid = page.requireView().findViewById<RecyclerView>(app.R.id.list)
        waitWithClock { grid.childCount == 1 && bodies(name).size == 2 }

        // What the pull-to-refresh listener does.
        (grid.adapter as PagingDataAdapter<*, *>).refresh()

        waitWithClock { bodies(name).size == 3 }
        assertEquals(1, bodies(name).last().getInt("pageIndex"))
    }

    /** The paged lists check for their answer once a second, so the main looper's clock is moved on. */
    private fun waitWithClock(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun aFailedColumnPageIsALoadError() {
        val name = ComicColumnRequest(ComicColumnParams()) {}.tag
        backend.answer(name, 1201, "gone", "null")
        val source = NormalDataSource(object : Listener<MangaContentItem> {
            override fun onItem(position: Int, data: MangaContentItem?) {}
            override fun onFinished(result: Boolean) {}
        }, "col9")

        val result = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }

        assertTrue(result is PagingSource.LoadResult.Error)
    }
}
