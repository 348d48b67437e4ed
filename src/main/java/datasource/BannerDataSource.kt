/*
 * Pages a ranked book list into MangaContentItem rows for a Paging 3 list. Each load starts an
 * ApiService request with onLoadResult as its callback, polls the loaded flag once a second, then
 * reads the object the call returned. onLoadResult also records hasMore, which decides whether
 * another page is offered. The first page may get a share entry at its top, sets TipController
 * visibility and sends the listener one onFinished(true). Item taps go through onItemTap to the
 * same listener.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiService
import app.callback.Listener
import app.data.json.ContentEntry
import app.data.json.Size
import app.net.SessionHelper
import app.strings.AppBootstrap
import config.AppConfig
import app.model.comic.BookRankPage as BannerResponse
import bean.MangaContentItem
import app.result.ApiResult
import kotlinx.coroutines.delay
import tip.TipController

class BannerDataSource(callback: Listener<MangaContentItem>) : PagingSource<Int, MangaContentItem>() {
    val pageSize: Int
        get() = AppConfig.instance.pageSize
    /**
     * Receives item taps and a single onFinished(true) after the first page that maps
     * successfully.
     */
    private var tapCallback: Listener<MangaContentItem> = callback
    /**
     * Reset at the start of every load and set by onLoadResult; the wait loop stops once it is
     * true.
     */
    private var loaded = false
    private var tapEnabled = true
    /**
     * Stays true until a page maps successfully, so until then a page-1 load uses the page-one
     * endpoint and runs the share-entry step.
     */
    private var firstPage = true
    /**
     * Holds the flag from the latest successful response; it starts true so a missing flag keeps
     * paging.
     */
    private var hasMore = true

    // 根据锚点位置计算刷新用的 key
    override fun getRefreshKey(state: PagingState<Int, MangaContentItem>): Int? {
        // With no anchor the key is null. Example: a closest page with prevKey 2 gives 3; the
        // first page has no prevKey, so its nextKey 2 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                // 尝试从 nextKey 或 prevKey 恢复
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MangaContentItem> {
        val page = params.key ?: 1
        loaded = false
        // The page-one endpoint is used only while firstPage is set; a later refresh of page 1
        // goes to getBookRankList.
        val await = if (firstPage && page == 1) {
            ApiService.getBookRankListPageOne(false, this::onLoadResult)
        } else {
            ApiService.getBookRankList(page, true, this::onLoadResult)
        }
        var t = 0

        // 等待加载回调，最多约 120 秒
        while (t < 120 && !loaded) {
            delay(1000)
            t++
        }
        val res: BannerResponse? = await.value
        val items = res?.items

        // The entry is inserted into the response list at index 0 only when the list has items and
        // sharing is open; it carries the configured web URL as its share link.
        if (firstPage && items != null) {
            val share = AppConfig.instance.shareContent
            val isShare = share?.isOpen ?: false
            if (items.isNotEmpty() && isShare) {
                items.add(
                    0, ContentEntry().apply {
                        title = AppBootstrap.getLocalizedString(30480)
                        subtitle = ""
                        type = 0
                        sortIndex = 0
                        index = 0
                        status = 0
                        record = Size().apply {
                            shareLink = AppConfig.instance.shareContent?.webUrl
                        }
                    }
                )
                TipController.setVisible(true)
            } else {
                TipController.setVisible(false)
            }
        }

        if (res == null || items == null)
            return LoadResult.Error(IllegalStateException())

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

        // Clearing the flag here keeps later page-1 loads from repeating the share entry and the
        // onFinished call.
        if (firstPage) {
            tapCallback.onFinished(true)
            firstPage = false
        }

        // The key moves to the server page after the one just loaded: page 1 gives next key 2.
        val nextKey = if (ps.isEmpty() || !hasMore)
            null
        else
            page + 1

        return LoadResult.Page(
            data = ps,
            prevKey = if (page == 1) null else page - 1,
            nextKey = nextKey
        )
    }

    /**
     * Taps are dropped while tapEnabled is false.
     */
    private fun onItemTap(position: Int, contentId: MangaContentItem) {
        if (!tapEnabled)
            return
        tapCallback.onItem(position, contentId)
    }

    /**
     * A failed result keeps the previous hasMore but still sets loaded, so load stops waiting at
     * once.
     */
    private fun onLoadResult(repoData: ApiResult<BannerResponse>) {
        if (repoData.success)
            hasMore = repoData.data?.hasMore ?: true
        loaded = true
    }
}
