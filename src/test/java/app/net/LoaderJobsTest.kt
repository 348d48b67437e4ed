package app.net

import api.CatalogResult
import app.data.json.Campaign
import app.data.json.ContentItem
import app.data.json.TaggedRecord
import app.data.remote.VideoDetailResponse
import app.db.manager.AppContext
import app.db.manager.DatabaseManager
import app.fetch.FlaggedRequest
import app.loader2.CacheManager
import app.loader2.KeyedValue
import app.model.content.ContentStateQueryParams
import app.network.BooleanRequest
import app.payload.BoolLabelResponse
import app.payload.PairBody
import app.remote.ChangeRequest
import app.request.general.ContentStateQueryRequest
import app.request3.BetaRequest
import app.request3.ZetaRequest
import app.request4.ReceiptRequest
import app.result.ApiResult
import app.result.ErrorInfo
import app.sync.FlaggedListRequest
import app.task2.VerifyTask
import app.task4.AccountRequest
import app.task4.CacheEntry
import backend.StubBackend
import config.AppConfig
import entity.ComicFavorRecord
import entity.UserFavorInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.BooleanParams
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The server jobs of the loaders registered at start-up: each request goes through
 * CacheManager.evict to the loader that LoaderRegistry registered under its name, out to the
 * stand-in backend (asked under the loader's api id) and back to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class LoaderJobsTest {
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start(0)
        AppConfig.instance.baseUrl = backend.url()
        DatabaseManager.instance = null
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        CacheManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        SessionHelper.applyAppConfig(AppConfig.instance, "en", "US")
    }

    @After
    fun stop() = backend.close()

    /** A listener for a loader that no first-commit request class calls: it keeps what it hears. */
    private class Probe<P, R>(tag: String, param: P) : KeyedValue<P, R>("probe-$tag", tag, 3, param) {
        val done = CountDownLatch(1)
        val result = AtomicReference<R>()
        val error = AtomicReference<ErrorInfo>()

        override fun onSuccess(value: R) {
            result.set(value)
            done.countDown()
        }

        override fun reportError(errorType: Int, errorCode: Int, errorMessage: String?) {
            error.set(ErrorInfo(errorType, errorCode, errorMessage))
            done.countDown()
        }

        fun send(): Probe<P, R> {
            CacheManager.getInstance().evict(this, true)
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS))
            return this
        }
    }

    private fun <T> resultOf(call: ((T) -> Unit) -> Unit): T {
        val result = AtomicReference<T>()
        val done = CountDownLatch(1)
        call { result.set(it); done.countDown() }
        assertTrue("no callback", done.await(10, TimeUnit.SECONDS))
        return result.get()
    }

    private fun bodyOf(name: String) = JSONObject(backend.calls().last { it.name == name }.body)

    @Test
    fun videoDetailComesFromTheServer() {
        backend.answer("386", 0, "", """{"title":"Pilot","region":"EU"}""")
        val request = app.loader3.DetailRequest().apply { dbName = "1001"; key = "v1" }

        val probe = Probe<app.loader3.DetailRequest, VideoDetailResponse>("115", request).send()

        assertEquals("Pilot", probe.result.get().title)
        assertEquals("v1", bodyOf("386").getString("key"))
    }

    @Test
    fun galleryCatalogBringsHostAndGalleries() {
        backend.answer("391", 0, "", """{"hostUrl":"https://img","items":[{"name":"g1","pages":12}]}""")
        val request = app.sync3.CatalogRequest().apply { account = "1001" }

        val catalog = Probe<app.sync3.CatalogRequest, CatalogResult>("116", request).send().result.get()

        assertEquals("https://img", catalog.hostUrl)
        assertEquals(listOf("g1"), catalog.items.map { it.name })
        assertEquals(1, DatabaseManager.getInstance().loadSimpleGalleries("1001").size)
    }

    @Test
    fun recentlyReadComicsArriveAsAnArrayAndAreKeptForTheToken() {
        backend.answer("7", 0, "", """[{"name":"c1","url":"u1"},{"name":"c2","url":"u2"}]""")
        val request = FlaggedListRequest().apply { token = "tok" }

        val read = resultOf<ApiResult<List<ContentItem>>> { CacheManager.getInstance().evict(ZetaRequest(request, it), true) }

        assertEquals(listOf("c1", "c2"), read.data?.map { it.name })
        assertEquals(2, DatabaseManager.getInstance().loadComicHistory("tok").size)
    }

    @Test
    fun removedFavouriteLeavesTheServerAndTheDatabase() {
        val db = DatabaseManager.getInstance()
        val record = ComicFavorRecord.fromBean(TaggedRecord().apply { name = "f1"; tag = "c7" })
        db.saveComicFavors("1001", listOf(record))
        db.saveUserFavorInfo("1001", UserFavorInfo(null, "list", AppContext.getComicBrowseUrl(), mutableListOf(record.urlValue)))
        backend.answer("308", 0, "", """{"changed":true}""")
        val change = ChangeRequest().apply { userId = "1001"; itemId = "c7"; type = 0 }

        val removed = resultOf<Boolean> { CacheManager.getInstance().evict(BetaRequest(change, it), true) }

        assertTrue(removed)
        assertEquals("c7", bodyOf("308").getString("itemId"))
        assertTrue(db.loadComicFavors("1001").isEmpty())
    }

    @Test
    fun campaignReachesItsListenerAndAnEmptyAnswerIsAnError() {
        backend.answer("393", 0, "", """{"data":{"id":"p1","name":"Spring"}}""")
        val request = FlaggedRequest().apply { id = "1001" }

        val found = resultOf<ApiResult<Campaign>> { CacheManager.getInstance().evict(ReceiptRequest(request, it), true) }
        assertEquals("Spring", found.data?.name)

        backend.answer("393", 0, "", "{}")
        val empty = resultOf<ApiResult<Campaign>> { CacheManager.getInstance().evict(ReceiptRequest(request, it), true) }
        assertEquals(ErrorInfo(3, 4, ""), empty.error)
    }

    @Test
    fun checkInStatusIsAskedOnlyWithAFullBody() {
        val status = Probe<PairBody, BoolLabelResponse>("148", PairBody().apply { primary = "tok"; secondary = "UTC" }).send()
        assertTrue(status.result.get().isSuccess)

        val incomplete = Probe<PairBody, BoolLabelResponse>("148", PairBody().apply { primary = "tok" }).send()
        assertEquals(ErrorInfo(1, 4, ""), incomplete.error.get())
        assertEquals(1, backend.calls().count { it.name == "397" })
    }

    @Test
    fun walletBalanceComesFromTheServerThenFromTheDatabaseWhenFlagged() {
        backend.answer("396", 0, "", """{"updatedAt":120,"expiresAt":7}""")
        val fresh = Probe<AccountRequest, CacheEntry>("160", AccountRequest().apply { userId = "1001" }).send()
        assertEquals(listOf(120L, 7L), listOf(fresh.result.get().updatedAt, fresh.result.get().expiresAt))

        // With the flag set the stored balance answers, and the server is not asked again.
        backend.answer("396", 1201, "expired", "null")
        val cached = Probe<AccountRequest, CacheEntry>("160", AccountRequest().apply { userId = "1001"; valid = true }).send()
        assertEquals(listOf(120L, 7L), listOf(cached.result.get().updatedAt, cached.result.get().expiresAt))
        assertEquals(1, backend.calls().count { it.name == "396" })

        val unflagged = Probe<AccountRequest, CacheEntry>("160", AccountRequest().apply { userId = "1001" }).send()
        assertEquals(ErrorInfo(2, 1201, ""), unflagged.error.get())
    }

    @Test
    fun listenerWithoutLoaderOfItsOwnGetsTheAnswerOrTheError() {
        backend.answer("101", 0, "", "true")
        val yes = resultOf<ApiResult<Boolean>> { CacheManager.getInstance().evict(BooleanRequest(BooleanParams(), it), true) }
        assertEquals(ApiResult(true, true, null), yes)

        backend.answer("101", 1201, "expired", "null")
        val no = resultOf<ApiResult<Boolean>> { CacheManager.getInstance().evict(BooleanRequest(BooleanParams(), it), true) }
        assertEquals(ErrorInfo(2, 1201, "expired"), no.error)
    }

    @Test
    fun queuedFavouriteCheckIsSentFromThePendingQueue() {
        val name = ContentStateQueryRequest(ContentStateQueryParams()) {}.tag

        app.cache.PageCache.put(VerifyTask("c9", 80001))

        val deadline = System.currentTimeMillis() + 10_000
        while (backend.calls().none { it.name == name } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("c9", bodyOf(name).getString("contentId"))
    }
}
