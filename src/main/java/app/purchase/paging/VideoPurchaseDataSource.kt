/*
 * Pages video purchase records for Paging. The request's outcome comes back through
 * onLoadedResult, which writes instance fields that load resets before each request and reads
 * after its wait. load polls isFinish, then builds VideoPurchaseItem rows from the request object
 * with buildItems. A failed, unfinished or null result gives an Error. Keys start at 1, prevKey is
 * the page before, and nextKey is set only when rows exist and the response reports a next page.
 */
package app.purchase.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.net.SessionHelper
import app.tasks.EighthRequest
import app.result.ApiResult
import watch.EighthRequestResult as VideoRecordResponse
import app.records.VideoPurchaseItem
import kotlinx.coroutines.delay

class VideoPurchaseDataSource(
    callback: ResultCallback
) : PagingSource<Int, VideoPurchaseItem>() {

    private var items: MutableList<VideoPurchaseItem>? = mutableListOf<VideoPurchaseItem>()
    /**
     * Set by onLoadedResult and polled by load; each load resets it to false before starting its
     * request.
     */
    private var isFinish = false
    private var firstLoad = true
    /**
     * Only a successful result updates this, so after a failure it keeps the value from the last
     * success.
     */
    private var hasMore = true
    private var loadFailed = false
    private var callback: ResultCallback? = callback

    private fun onLoadedResult(result: ApiResult<VideoRecordResponse>) {
        if (result.isSuccess) {
            val response = result.data
            // A null response body leaves hasMore true.
            hasMore = response?.hasNextPage() ?: true
        }
        // Any non-success result marks the load as failed, even though isFinish then becomes true.
        loadFailed = !result.isSuccess
        isFinish = true
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoPurchaseItem> {
        val page = params.key ?: 1
        isFinish = false
        loadFailed = false

        val taskWrapper = ApiService.getBannerList(page, ::onLoadedResult)

        var remaining = 50
        // Checks once a second for up to 50 seconds; a callback that never ran or reported a
        // failure gives an error below.
        while (remaining > 0 && !isFinish) {
            delay(1000L)
            remaining--
        }

        val newItems = buildItems(taskWrapper)
        // isFinish is checked again because the wait loop can also end after 50 polls with no
        // callback at all.
        if (newItems == null || loadFailed || !isFinish) {
            return LoadResult.Error(IllegalStateException())
        }
        if (firstLoad) {
            callback?.onFirstLoad(true)
            firstLoad = false
        }

        var nextPage: Int? = null
        if (newItems.isNotEmpty() && hasMore) {
            // With a loadSize of 40 on page 2, the next key is 4.
            nextPage = page + params.loadSize / 20
        }
        val prevPage = if (page != 1) page - 1 else null
        return LoadResult.Page(newItems, prevPage, nextPage)
    }

    /**
     * The records of the loaded response: each page carries its own items.
     */
    fun buildItems(consumer: EighthRequest): List<VideoPurchaseItem>? {
        val response = consumer.value
        val imageUrl = response?.getImageHost()
        // The image host is resolved once and put in front of each record's detail path.
        val fullImageUrl = if (imageUrl != null) SessionHelper.resolveOriginHost(imageUrl) else null
        val list = consumer.value?.getRecords()
        // Replaced on each call, so the returned list holds only this page's rows.
        items = mutableListOf()
        if (list != null) {
            for (record in list) {
                items?.add(
                    VideoPurchaseItem(
                        record.videoId,
                        record.getSummary(),
                        "$fullImageUrl${record.getDetail().getPath()}",
                        record.getCount(),
                        record.getLevel()
                    )
                )
            }
        }
        return items
    }

    override fun getRefreshKey(state: PagingState<Int, VideoPurchaseItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor)
        val nextKey = anchorPage?.nextKey
        // The refresh key is the anchor page: nextKey 6 gives 5, else prevKey 6 gives 7.
        if (anchorPage != null && nextKey != null) return nextKey - 1
        val prevKey = state.closestPageToPosition(anchor)?.prevKey ?: return null
        return prevKey + 1
    }

    /**
     * Called once, with true, after the first page that loads successfully.
     */
    fun interface ResultCallback {
        fun onFirstLoad(result: Boolean)
    }
}
