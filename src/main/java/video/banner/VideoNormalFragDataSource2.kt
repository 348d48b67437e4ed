/*
 * Supplies numbered pages of video-column entries to Paging, starting at 1. load calls
 * ApiService.getVideoColumn, whose callback onLoadResult records success and whether more pages
 * exist, and polls for that callback to finish. Each returned entry becomes a
 * VideoContentRVItemInfo whose tap handler forwards to tapCallback. Until the first successful
 * non-empty load, the outcome of each load is reported through onLoadFinished.
 */
package video.banner

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.net.SessionHelper
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import app.model.video.VideoColumnPage as PageData
import config.AppConfig
import kotlinx.coroutines.delay
import bean.VideoContentRVItemInfo

class VideoNormalFragDataSource2(
    private val tapCallback: TapCallback,
    private val columnId: String,
) : PagingSource<Int, VideoContentRVItemInfo>() {

    /**
     * loadComplete is reset at the start of each load, while the other flags persist across loads.
     */
    private var loadComplete = false
    private var loadSucceeded = false
    private var hasNextPage = true
    private var firstLoad = true
    private var tapEnabled = true

    private val pageSize: Int
        get() = AppConfig.instance.pageSize

    private fun onItemTap(position: Int, data: VideoContentRVItemInfo) {
        if (!tapEnabled) return
        tapCallback.onItemTap(position, data)
    }

    private fun onLoadResult(result: RBResponseBean<PageData>) {
        if (result.isSuccess) {
            loadSucceeded = true
            // On failure hasNextPage keeps its earlier value, and a success without data counts as
            // having more pages.
            hasNextPage = result.data?.hasMore() ?: true
        } else {
            loadSucceeded = false
        }
        loadComplete = true
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoContentRVItemInfo> {
        // A null key marks the initial load, which starts at page 1.
        val page = params.key ?: 1
        loadComplete = false
        val result = ApiService.getVideoColumn(page, true, columnId) { onLoadResult(it) }

        // Wait up to 120 seconds for the load callback to report completion
        var waited = 0
        // Polls once a second, so a load can suspend for about two minutes. If the callback never
        // arrives, load goes on with whatever result.value holds and the previous loadSucceeded.
        while (waited < 120 && !loadComplete) {
            delay(1000)
            waited++
        }

        val pageData = result.value
        // Missing text fields become empty strings and a missing record gives a 0 by 0 size. Every
        // item gets the same resolved host.
        val items = pageData?.list?.map { item ->
            VideoContentRVItemInfo(
                item.title ?: "",
                item.author ?: "",
                SessionHelper.resolveOriginHost(result.value!!.host),
                item.record?.url ?: "",
                item.chapterNum ?: "",
                item.id.toString(),
                item.updateTime,
                Pair(item.record?.width ?: 0, item.record?.height ?: 0),
                item.isVip,
            ) { position, data -> onItemTap(position, data) }
        }

        // The reported outcomes are failure as (false, -1), empty as (true, 0) and success as
        // (true, 1).
        if (firstLoad) {
            if (!loadSucceeded) {
                tapCallback.onLoadFinished(false, -1)
                return LoadResult.Error(IllegalStateException())
            }
            if (items.isNullOrEmpty()) {
                tapCallback.onLoadFinished(true, 0)
                return LoadResult.Error(IllegalStateException())
            }
            tapCallback.onLoadFinished(true, 1)
            firstLoad = false
        } else if (items.isNullOrEmpty()) {
            return LoadResult.Error(IllegalStateException())
        }

        // Advances by the number of pages this load covered. For example, page 1 with loadSize 60
        // and pageSize 20 gives next key 4, and integer division makes loadSize 30 advance by 1.
        val nextKey = if (!hasNextPage) null else (page + params.loadSize / pageSize)
        val prevKey = if (page == 1) null else (page - 1)
        return LoadResult.Page(items, prevKey, nextKey)
    }

    /**
     * With the anchored page's nextKey 4, this yields 3. A last page with no nextKey but prevKey 2
     * also yields 3.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoContentRVItemInfo>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        val nextKey = page?.nextKey

        if (page != null && nextKey != null) {
            return nextKey - 1
        }

        val page2 = state.closestPageToPosition(anchorPosition) ?: return null
        return page2.prevKey?.plus(1)
    }
}
