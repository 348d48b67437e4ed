/*
 * Works like the polling Paging source in BannerDataSource, but each load requests the key's page
 * directly, and initialPage only decides whether outcomes are reported through
 * TapCallback.onLoadState. onLoadResult runs from the API callback and sets the shared
 * loadSucceeded, loadDone and hasMore flags, which load polls and then reads after the request.
 */
package app.gardarix.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import config.AppConfig
import kotlinx.coroutines.delay
import app.model.video.VideoFeedPage as VideoListData
import app.result.ApiResult
import app.net.SessionHelper as HostResolver
import bean.VideoContentRVItemInfo as VideoItem

class NormalDataSource(
    callback: TapCallback,
    private var columnId: String
) : PagingSource<Int, VideoItem>() {

    private var tapCallback: TapCallback = callback

    private val pageSize: Int
        get() = AppConfig.instance.pageSize

    // 加载状态标记, 由加载回调置位
    private var loadSucceeded = false
    private var loadDone = false

    private var tapEnabled = true
    private var initialPage = true
    private var hasMore = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoItem> {
        // A null key, as on a first load, means page 1.
        val page = params.key ?: 1
        loadDone = false
        val data: List<VideoItem>?
        val waterfallResult = ApiService.getVideoFeed(page) { r -> onLoadResult(r) }

        // 等待异步回调完成 (最多 120 秒)
        var waitTime = 0
        // Waits up to 120 one-second steps for onLoadResult; on timeout the parsed list may be
        // null and loadSucceeded keeps its last value.
        while (waitTime < 120 && !loadDone) {
            delay(1000)
            ++waitTime
        }

        data = waterfallResult.value?.getVideoList()
            ?.map { card ->
                VideoItem(
                    name = card.getTitle() ?: "",
                    description = card.getPlayCount().toString(),
                    url = HostResolver.resolveOriginHost(waterfallResult.value!!.getHost()),
                    videoUrl = card.getCover()?.getUrl() ?: "",
                    videoUUI = card.getVideoUrl() ?: "",
                    uri = card.getVideoId() ?: "",
                    coordinates = card.getDuration(),
                    dimension = Pair(card.getCover()?.width ?: 0, card.getCover()?.height ?: 0),
                    duration = card.isVip()
                ) { index, data -> onItemTap(index, data) }
            }

        // Only the first load reports status: -1 on failure, 0 on an empty success, 1 with data.
        // Later empty pages end as errors without any report.
        if (initialPage) {
            if (!loadSucceeded) {
                // API 加载失败
                tapCallback.onLoadState(false, -1)
                return LoadResult.Error(IllegalStateException())
            } else if (data.isNullOrEmpty()) {
                // API 加载成功, 数据为空
                tapCallback.onLoadState(true, 0)
                return LoadResult.Error(IllegalStateException())
            } else {
                tapCallback.onLoadState(true, 1)
                initialPage = false
            }
        } else {
            // 加载成功之后的分页, 可能没有数据
            if (data.isNullOrEmpty()) {
                return LoadResult.Error(IllegalStateException())
            }
        }

        // 分页需要，计算下一页页码
        val nextPage = if (data.isNotEmpty() && hasMore) {
            (params.loadSize / pageSize) + page
        } else {
            // A null next key stops appending once hasMore is false.
            null
        }

        // The next key advances by loadSize / pageSize pages: page 2 with loadSize 20 and pageSize
        // 20 gives 3.
        return LoadResult.Page(
            data = data,
            prevKey = if (page != 1) page - 1 else null,
            nextKey = nextPage
        )
    }

    override fun getRefreshKey(state: PagingState<Int, VideoItem>): Int? {
        // A refresh restarts from the page nearest the last visible item, so a page whose prevKey
        // is 2 yields 3. With no anchor it returns null, and paging starts at page 1.
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        return page?.prevKey?.let { it + 1 } ?: page?.nextKey?.let { it - 1 }
    }

    private fun onItemTap(index: Int, data: VideoItem) {
        if (!tapEnabled) return
        tapCallback.onItemTap(index, data)
    }

    private fun onLoadResult(result: ApiResult<VideoListData>) {
        if (result.isSuccess) {
            loadSucceeded = true
            // A success without a body leaves paging open.
            hasMore = result.data?.hasMore() ?: true
        } else {
            loadSucceeded = false
        }
        loadDone = true
    }
}
