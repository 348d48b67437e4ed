package app.list

import android.graphics.Rect
import android.os.Looper
import app.book.Book
import app.callback.MangaRepository
import app.loader2.CacheManager
import app.net.SessionHelper
import app.util.DensityUtils
import backend.StubBackend
import bean.MangaBookCatalogInfo
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import app.offlinecache.CacheManager as OfflineCache

/**
 * The chapter loader against the stand-in: the chapter's pages sized for the screen with their
 * mosaic areas, kept in MangaRepository with the offline manifest of a book that has cached
 * chapters; and what it reports for an empty chapter or a refused request.
 */
@RunWith(RobolectricTestRunner::class)
class BookLoaderTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
        OfflineCache.getInstance().init(RuntimeEnvironment.getApplication(), 0)
    }

    @After
    fun stopBackend() = backend.close()

    private fun saveBook(id: String, readMode: Int) = MangaRepository.getInstance().saveBook(Book().also { book ->
        book.id = id
        book.readMode = readMode
        book.chapterList = listOf(MangaBookCatalogInfo().also { it.chapterId = "c1"; it.date = "d1" })
    })

    private fun load(bookId: String): Boolean {
        var result: Boolean? = null
        BookLoader().loadBook(bookId, "c1") { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun chapterPagesAndTheOfflineManifestAreKept() {
        backend.answer("289", 0, "", """{"uid":"u1","offId":"o1","host":"http://img/","imageList":[
            {"id":"p1","width":800,"height":1200,"path":"p1.jpg","key":"k1"}],
            "sectionList":[{"title":"p1","items":[{"left":1,"top":2,"right":3,"bottom":4}]}]}""")
        saveBook("b1", 0)
        MangaRepository.getInstance().getBookRecord("b1").value!!.downloadedChapterIds.add("c1")
        MangaRepository.getInstance().setCurrentChapterId("c1")
        // The book's offline package for the current chapter's date holds a manifest with one group.
        val dir = File(OfflineCache.getInstance().filePath("u1", "d1")).apply { mkdirs() }
        File(dir, "o1.json").writeText("""{"":[{"":[{"":{"":0}}]}]}""")

        assertTrue(load("b1"))

        assertEquals("c1", JSONObject(backend.calls().single().body).getString("episodeId"))
        val info = MangaRepository.getInstance().getBookInfo("b1")!!
        assertEquals(listOf("u1", "o1"), listOf(info.uid, info.offId))
        // Page by page (read mode 0): the screen height is the width, the height keeps the ratio.
        val page = info.chapters.single()
        val width = DensityUtils.screenHeight()
        assertEquals(listOf(width, width * 1200 / 800, 800, 1200), listOf(page.width, page.height, page.rawWidth, page.rawHeight))
        assertEquals(listOf(Rect(1, 2, 3, 4)), info.groups.getValue("p1").areas)
        assertEquals(info.chapters, MangaRepository.getInstance().chapterItems)
        assertEquals(1, MangaRepository.getInstance().getManifest("b1")!!.getGroups().size)
    }

    @Test
    fun longStripPagesFitTheScreenAndEmptyOrRefusedChaptersFail() {
        backend.answer("289", 0, "", """{"uid":"u2","imageList":[{"id":"p1","width":2000,"height":1000,"path":"p1.jpg"}]}""")
        saveBook("b2", 1)
        assertTrue(load("b2"))
        val page = MangaRepository.getInstance().getBookInfo("b2")!!.chapters.single()
        val width = DensityUtils.screenWidth()
        assertEquals(listOf(width, width / 2), listOf(page.width, page.height))
        // No chapter is cached for this book, so no manifest is looked up.
        assertNull(MangaRepository.getInstance().getManifest("b2"))

        // An empty chapter still replaces the book's info, but counts as a failure.
        backend.answer("289", 0, "", """{"uid":"u3","imageList":[]}""")
        assertFalse(load("b2"))
        assertEquals("u3", MangaRepository.getInstance().getBookInfo("b2")!!.uid)

        backend.answer("289", 1, "gone", "null")
        assertFalse(load("b2"))
    }
}
