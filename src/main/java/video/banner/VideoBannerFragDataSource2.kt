/*
 * Pages ranked videos into VideoContentRVItemInfo items for a banner list. load starts a request
 * whose response reaches onLoadResult, which sets the succeeded, hasMore and loaded flags; load
 * then waits for loaded and reads the request's result value. The first page may get a header item
 * built from the joke config, and its outcome is reported to TapCallback as 1, 0 or -1. Each item
 * routes taps back through onItemTap.
 */
package video.banner

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.strings.AppBootstrap
import bannerstate.BannerHeaderState
import bean.VideoContentRVItemInfo
import config.AppConfig
import kotlinx.coroutines.delay
import app.net.SessionHelper
import app.model.video.RankPage as VideoListResp
import app.data.json.Size
import videomodel.VideoInfo
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean

/**
 * @Description: 横幅数据源
 */
class VideoBannerFragDataSource2(callback: TapCallback) : PagingSource<Int, VideoContentRVItemInfo>() {

    // 请求是否已返回
    private var loaded: Boolean = false

    // 是否加载成功
    private var succeeded: Boolean = false

    // 是否允许触发点击事件
    private var tapEnabled = true

    // 是否首次加载
    private var firstPage = true

    // 是否还有更多
    private var hasMore: Boolean = true

    private var tapCallback: TapCallback = callback

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoContentRVItemInfo> {
        val page = params.key ?: 1
        // Cleared before the request so the wait below does not pass on the previous response's
        // flag.
        loaded = false
        // 发起请求
        val result = if (firstPage){
            // firstPage stays true until a first page succeeds with items, so retries keep using
            // the page-one request.
            ApiService.getRankListPageOne(true, ::onLoadResult)
        } else {
            ApiService.getRankList(page, true, ::onLoadResult)
        }

        // 等待请求响应
        repeat(120) {
            // Once loaded is true the remaining iterations skip the delay, so the wait lasts at
            // most 120 seconds.
            if (loaded){
                return@repeat
            }
            delay(1000L)
        }

        // 获取配置
        if (firstPage) {
            // The header is inserted into the response's own list, so the mapping below turns it
            // into item 0; e.g. 10 videos become 11.
            result.value?.getList()?.let {

                val hasJokes = AppConfig.instance.getJokeConfig()?.isEnabled() ?: false

                // 有笑话配置且列表非空时，在第一个位置插入
                if (it.isNotEmpty() && hasJokes){
                    val first = VideoInfo().apply {
                        setTitle(AppBootstrap.getLocalizedString(30480))
                        setUrl("")
                        setDuration(0)
                        setPlayCount(0)
                        setCover(Size())
                    }
                    // 使用笑话的图片
                    first.getCover()!!.setImage(AppConfig.instance.getJokeConfig()?.getImage())
                    it.add(0, first)
                    BannerHeaderState.setInserted(true)
                } else {
                    BannerHeaderState.setInserted(false)
                }
            }
        }

        val resp = result.value
        val tempList = resp?.getList()

        // Null fields become "" or 0, every item gets the same host resolved from the response,
        // and onItemTap is bound as the tap handler.
        val list: List<VideoContentRVItemInfo>? = resp?.let { it ->
            tempList?.let { it2 ->
                it2.map { item ->
                    VideoContentRVItemInfo(
                        item.getTitle() ?: "",
                        item.getDescription() ?: "",
                        SessionHelper.resolveOriginHost(it.getHost()),
                        item.getCover()?.getImage() ?: "",
                        item.getAuthorName() ?: "",
                        item.getId().toString(),
                        item.getCreateTime(),
                        Pair(item.getCover()?.getWidth() ?: 0, item.getCover()?.getHeight() ?: 0),
                        item.isLiked(),
                        this::onItemTap
                    )
                }
            }
        }

        return if (firstPage) {
            if (succeeded){
                if (list.isNullOrEmpty()){
                    tapCallback.onLoadFinished(true, 0)
                    LoadResult.Error(IllegalStateException())
                } else {
                    tapCallback.onLoadFinished(true, 1)
                    firstPage = false
                    // nextKey skips loadSize / pageSize pages, so page 1 with loadSize 60 and
                    // pageSize 20 gives 4; it is null once hasMore is false.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (list.isEmpty() || !hasMore) null else page + params.loadSize / pageSize
                    )
                }
            }else{
                tapCallback.onLoadFinished(false, -1)
                LoadResult.Error(IllegalStateException())
            }
        } else {
            // Later pages report nothing to the callback; an empty page ends as an error.
            if (list.isNullOrEmpty()){
                LoadResult.Error(IllegalStateException())
            } else {
                LoadResult.Page(
                    data = list,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (list.isEmpty() || !hasMore) null else page + params.loadSize / pageSize
                )
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, VideoContentRVItemInfo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Refresh starts from the page nearest the anchor: prevKey 2 gives 3, else nextKey 4
            // gives 3; with no anchor the key is null.
            anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    private val pageSize: Int
        get() = AppConfig.instance.getPageSize()

    private fun onLoadResult(resp: RBResponseBean<VideoListResp>) {
        if (resp.isSuccess){
            val result = resp.data
            succeeded = true
            // A success without data keeps hasMore true.
            hasMore = result?.isHasMore() ?: true
        }else{
            succeeded = false
        }
        // Set last, after the result flags, since load stops waiting as soon as it sees this.
        loaded = true
    }

    fun onItemTap(position: Int, data: VideoContentRVItemInfo) {
        if (!tapEnabled) return
        tapCallback.onItemTap(position, data)
    }
}
