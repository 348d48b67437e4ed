/*
 * Pages one comic column, chosen by columnId, into MangaContentItem rows for a Paging 3 list. Each
 * load asks ApiService for a page, waits for onLoadResult to set the loaded flag, then maps the
 * returned items. hasMore from the callback and the requested load size together decide the next
 * key. The listener gets onFinished(true) once after the first mapped page and receives item taps
 * through onItemTap.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiService
import app.callback.Listener
import app.net.SessionHelper
import config.AppConfig
import app.model.comic.ComicColumnPage as NormalResponse
import bean.MangaContentItem
import app.result.ApiResult
import kotlinx.coroutines.delay

class NormalDataSource(
    callback: Listener<MangaContentItem>,
    private val columnId: String
) : PagingSource<Int, MangaContentItem>() {
    val pageSize: Int
        get() = AppConfig.instance.pageSize
    private var tapCallback: Listener<MangaContentItem> = callback
    /**
     * Cleared at the start of each load and set by onLoadResult to end the wait loop.
     */
    private var loaded = false
    private var tapEnabled = true
    private var firstPage = true
    private var hasMore = true

    // 根据锚点位置计算刷新用的 key
    override fun getRefreshKey(state: PagingState<Int, MangaContentItem>): Int? {
        // Example: a closest page with prevKey 3 refreshes from 4; the first page has no prevKey
        // and refreshes from 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                // 从 prevKey 恢复，首页没有 prevKey 时取 1
                closestPage.prevKey?.plus(1) ?: 1
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MangaContentItem> {
        val page = params.key ?: 1
        loaded = false
        val await = ApiService.getComicColumn(page, true, columnId, this::onLoadResult)

        var t = 0

        // 等待加载回调，最多约 120 秒
        while (t < 120 && !loaded) {
            delay(1000)
            t++
        }
        val res: NormalResponse? = await.value
        val items = res?.items

        if (res == null || items == null)
            return LoadResult.Error(IllegalStateException())

        // Null fields become empty strings or 0, and each row's host comes from the response host.
        val ps = items.map {
            MangaContentItem(
                href = it.id ?: "",
                title = it.title ?: "",
                host = SessionHelper.resolveOriginHost(await.value!!.host),
                baseUrl = it.record?.url ?: "",
                cover = it.cover ?: "",
                tag = it.price.toString(),
                size = Pair(it.record?.width ?: 0, it.record?.height ?: 0),
                pinned = it.isFree,
                index = it.rank,
                onItemPicked = ::onItemTap
            )
        }

        if (firstPage) {
            tapCallback.onFinished(true)
            firstPage = false
        }

        // Integer division turns the load size into a page count: with pageSize 20, loadSize 20 at
        // page 1 gives key 2, and loadSize 60 gives key 4.
        val nextKey = if (ps.isEmpty() || !hasMore)
            null
        else
            params.loadSize / pageSize + page

        return LoadResult.Page(
            data = ps,
            prevKey = if (page == 1) null else page - 1,
            nextKey = nextKey
        )
    }

    private fun onItemTap(position: Int, contentId: MangaContentItem) {
        if (!tapEnabled)
            return
        tapCallback.onItem(position, contentId)
    }

    /**
     * Failure leaves hasMore unchanged but still sets loaded so the wait ends.
     */
    private fun onLoadResult(repoData: ApiResult<NormalResponse>) {
        if (repoData.success)
            hasMore = repoData.data?.hasMore ?: true
        loaded = true
    }
}
