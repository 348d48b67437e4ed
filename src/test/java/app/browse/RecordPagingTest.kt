package app.browse

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account.AccountRepository
import app.db.manager.DatabaseManager
import app.favor.ComicFavorPagingSource
import com.kl.module_me.MeTestSupport
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** History and favourites ask the stand-in for the page their source is at, and show what it answers. */
@RunWith(RobolectricTestRunner::class)
class RecordPagingTest {
    private lateinit var t: MeTestSupport
    private val day = 1_700_000_000_000L

    @Before
    fun setUp() {
        t = MeTestSupport()
        DatabaseManager.instance = null
        DatabaseManager.getInstance().setContext(RuntimeEnvironment.getApplication())
        AccountRepository.instance.accountState.userId = "1001"
    }

    @After
    fun tearDown() = t.close()

    /** Answers request [name] page by page, the last page saying there is no more. */
    private fun answerPages(name: String, list: String, row: (Int) -> String) = (1..3).forEach { page ->
        t.backend.answer(name, "\"page\":$page", 0, "", """{"message":"","enabled2":${page < 3},"$list":[${row(page)}]}""")
    }

    /** Loads from page 1 while the source gives a next key; the titles of each page's records. */
    private fun <T : Any> pages(load: suspend (LoadParams<Int>) -> LoadResult<Int, T>, title: (T) -> String?): List<List<String?>> = runBlocking {
        val out = mutableListOf<List<String?>>()
        var key: Int? = null
        do {
            val params: LoadParams<Int> = if (key == null) LoadParams.Refresh(null, 20, false) else LoadParams.Append(key, 20, false)
            val page = load(params) as LoadResult.Page
            out += page.data.mapNotNull(title)
            key = page.nextKey
        } while (key != null && out.size < 5)
        out
    }

    @Test
    fun historyPagesThroughThreePagesWithoutRepeats() {
        answerPages("329", "messages") { """{"title":"c$it","priority":1,"summary":"S$it","detail":{"image":"/$it.jpg"},"url":"u$it","timestamp":$day,"level":0}""" }
        val source = ComicBrowseListDataSource(object : ComicBrowseListDataSource.LoadCallback {
            override fun onDataLoaded(result: Boolean) {}
        })
        assertEquals(listOf(listOf("c1"), listOf("c2"), listOf("c3")), pages(source::load) { it.message?.title })
        assertEquals(listOf(1, 2, 3), t.backend.calls().filter { it.name == "329" }.map { JSONObject(it.body).getInt("page") })
    }

    @Test
    fun favouritesPageThroughThreePagesWithoutRepeats() {
        answerPages("311", "banners") { """{"name":"f$it","path":"Comic $it","status":{"image":"/$it.jpg"},"note":"1","timestamp":$day,"version":$it,"tag":"c$it","rank":1}""" }
        val source = ComicFavorPagingSource {}
        assertEquals(listOf(listOf("Comic 1"), listOf("Comic 2"), listOf("Comic 3")), pages(source::load) { it.entity?.title })
    }
}
