/*
 * Feeds pages of tag-search video items to the Paging library from a callback-based API call. load
 * clears loadDone, starts the request and then polls until onLoadResult runs from the callback.
 * onLoadResult records whether the call succeeded and whether another page exists. Each returned
 * entry becomes a VideoContentRVItemInfo whose lambda forwards to onItemTap and then tapCallback.
 * Until a load succeeds with entries, each load also reports its outcome through
 * tapCallback.onLoadFinished.
 */
package app.video.search

import app.api.ApiService
import bean.VideoContentRVItemInfo
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import androidx.paging.PagingSource
import androidx.paging.PagingState
import video.banner.TapCallback
import config.AppConfig
import app.model.tag.TagContentPage as ApiResponse
import app.net.SessionHelper
import kotlinx.coroutines.delay

class VideoSearchDataSource(
    callback: TapCallback,
    private val searchId: Int,
    private val contentId: String
) : PagingSource<Int, VideoContentRVItemInfo>() {

    private val tapCallback: TapCallback = callback

    /**
     * These flags are written by onLoadResult from the API callback and read by load once polling
     * stops.
     */
    private var loadDone = false
    private var loadSucceeded = false
    private var tapEnabled = true

    /**
     * Stays true until a page succeeds with entries, so onLoadFinished is reported on every load
     * until then.
     */
    private var initialLoad = true
    private var hasNextPage = true

    val pageSize: Int
        get() = AppConfig.getInstance().pageSize

    private fun onItemTap(position: Int, content: VideoContentRVItemInfo) {
        if (!tapEnabled) return
        this.tapCallback.onItemTap(position, content)
    }

    private fun onLoadResult(data: RBResponseBean<ApiResponse>) {
        if (!data.isSuccess) {
            loadSucceeded = false
        } else {
            loadSucceeded = true
            // A null data body leaves hasNextPage true, so a next key can still be produced.
            hasNextPage = data.data?.isSuccess ?: true
        }
        loadDone = true
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoContentRVItemInfo> {
        val currentPage = params.key ?: 1

        // Cleared before the request so the poll below waits for this call's callback and does not
        // see one from an earlier load.
        loadDone = false

        val result = ApiService.getTagContentList(
            contentId,
            searchId,
            currentPage,
            pageSize
        ) { response ->
            onLoadResult(response)
        }

        // Wait for the API call to finish, polling once a second for at most 120 seconds
        var count = 0
        // If the callback never arrives, load goes on with whatever result.value holds, and
        // loadSucceeded keeps its previous value.
        while (count < 120 && !loadDone) {
            delay(1000)
            count++
        }

        val searchResult = result.value

        val result2 = searchResult?.entries?.map { content ->

            val host = SessionHelper.instance.resolveOriginHost(result.value!!.host)
            VideoContentRVItemInfo(
                name = content.name ?: "",
                description = content.description ?: "",
                url = host,
                videoUrl = content.video?.url ?: "",
                videoUUI = content.videoUui ?: "",
                uri = content.uri.toString(),
                coordinates = content.coordinates,
                dimension = Pair(
                    content.video?.width ?: 0,
                    content.video?.height ?: 0
                ),
                duration = content.duration
            ) { position, content ->
                onItemTap(position, content)
            }
        }

        // Outcome codes: (false, -1) for a failed response, (true, 0) for no entries, (true, 1)
        // for data.
        if (initialLoad) {
            if (!loadSucceeded) {
                tapCallback.onLoadFinished(false, -1)
                return LoadResult.Error(IllegalStateException())
            }
            if (result2 == null || result2.isEmpty()) {
                tapCallback.onLoadFinished(true, 0)
                return LoadResult.Error(IllegalStateException())
            }
            tapCallback.onLoadFinished(true, 1)
            initialLoad = false
        } else if (result2 == null || result2.isEmpty()) {
            return LoadResult.Error(IllegalStateException())
        }

        val nextKey =
            if (result2.isNotEmpty() && hasNextPage)
                // Example: key 1 with loadSize 60 and pageSize 20 gives 1 + 60 / 20 = 4.
                currentPage + params.loadSize / pageSize
            else null

        return LoadResult.Page(
            data = result2,
            prevKey = if (currentPage == 1) null else currentPage - 1,
            nextKey = nextKey
        )
    }

    override fun getRefreshKey(state: PagingState<Int, VideoContentRVItemInfo>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Prefers the anchor page's prevKey plus one, else its nextKey minus one; for example,
        // prevKey 2 gives 3.
        return anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
