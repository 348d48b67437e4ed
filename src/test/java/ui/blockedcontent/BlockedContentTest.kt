package ui.blockedcontent

import android.os.Looper
import app.loader2.CacheManager
import app.net.SessionHelper
import backend.StubBackend
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The block list's content pages (its screen's pages are not in the project): the view model
 * the block list uses, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class BlockedContentTest {
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
    }

    @After
    fun stop() = backend.close()

    private fun <T> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    private fun bodies() = backend.calls().filter { it.name == "215" }.map { JSONObject(it.body) }

    @Test
    fun filteredContentComesPageByPage() {
        backend.answer("215", 0, "", """{"host":"https://img/","hasMore":true,"items":[{"contentId":"c1","type":2,
            "title":"Clip","width":720,"height":1280,"createTime":" 2025-01-02 10:00:00","config":{"path":"c1.png"}}]}""")
        val model = BlockedContentViewModel()

        model.loadNextPage()
        val (page, result) = waitFor { model.pages.value }

        assertEquals(1, page)
        val entry = result.data!!.data.single()
        assertEquals("2025-01-02", entry.createDate)
        assertEquals("https://img/c1.png", entry.fileUrl)
        assertTrue(model.hasMore)
        assertEquals(listOf(0, 1, 20), bodies().last().let { listOf(it.getInt("contentType"), it.getInt("pageIndex"), it.getInt("pageSize")) })

        model.loadNextPage()
        waitFor { bodies().takeIf { it.size == 2 } }
        assertEquals(2, bodies().last().getInt("pageIndex"))
    }

    @Test
    fun aFailedPageIsAskedForAgainAndUnblockingSendsTheMode() {
        backend.answer("215", 1201, "expired", "null")
        val model = BlockedContentViewModel()
        model.setMode(BlockedContentViewModel.TYPE_TRAINING)

        model.loadNextPage()
        assertFalse(waitFor { model.pages.value }.second.success)
        model.loadNextPage()
        waitFor { bodies().takeIf { it.size == 2 } }
        assertEquals(listOf(1, 1), bodies().map { it.getInt("pageIndex") })

        model.unblockContent("c1")
        assertTrue(waitFor { model.loading.value })
        val body = JSONObject(backend.calls().last { it.name == "277" }.body)
        assertEquals(listOf("c1", "1", "0"), listOf(body.getString("contentId"), body.getString("contentType"), body.getString("opType")))
    }
}
