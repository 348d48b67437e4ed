/*
 * Pages comic purchase records for Paging. load asks ApiService for one page by number and waits
 * on flags that its callback sets. It then turns the finished request's response into
 * ComicPurchaseItem rows through buildItems. Page keys start at 1: any later page gets the page
 * before it as prevKey, and a nextKey only when rows came back and the response reported a next
 * page. The first successful load fires the callback once, and getRefreshKey recovers the anchor
 * page's own number from its neighbours' keys.
 */
package app.purchase.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.net.SessionHelper
import app.tasks.SecondRequest
import app.records.ComicPurchaseItem
import kotlinx.coroutines.delay

class ComicPurchaseDataSource(
    callback: ResultCallback
) : PagingSource<Int, ComicPurchaseItem>() {

    /**
     * buildItems replaces this with a fresh list on each call, so it holds only the latest page's
     * rows.
     */
    private var items: MutableList<ComicPurchaseItem>? = mutableListOf<ComicPurchaseItem>()
    /**
     * Cleared after the first successful load, so onFirstLoad(true) fires at most once per data
     * source instance.
     */
    private var firstLoad = true
    private var callback: ResultCallback? = callback

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ComicPurchaseItem> {
        val page = params.key ?: 1
        // Tracked per request so another load running at the same time cannot end this wait early.
        var done = false
        var ok = false
        var more = true

        val taskWrapper = ApiService.getNovelList(page) { result ->
            if (result.isSuccess) {
                // A missing response body counts as having more pages.
                more = result.data?.hasNextPage() ?: true
                ok = true
            }
            done = true
        }

        // Spin-wait for result, max 50 seconds
        var i = 0
        // Polls once a second, at most 50 times (about 50 seconds); on timeout or failure the
        // load returns an error.
        while (i < 50 && !done) {
            delay(1000L)
            i++
        }

        val newItems = buildItems(taskWrapper)
        // ok stays false both when the request fails and when the callback never runs within the
        // wait, so both cases end in an Error result.
        if (newItems == null || !ok) {
            return LoadResult.Error(IllegalStateException())
        }
        if (firstLoad) {
            callback?.onFirstLoad(true)
            firstLoad = false
        }

        var nextPage: Int? = null
        if (newItems.isNotEmpty()) {
            if (more) {
                // Advances by loadSize / 20 page numbers, so page 1 with a loadSize of 60 gives a
                // next key of 4.
                nextPage = page + params.loadSize / 20
            }
        }
        var prevPage: Int? = null
        if (page != 1) prevPage = page - 1
        return LoadResult.Page(newItems, prevPage, nextPage)
    }

    /**
     * The records of the loaded response: each page carries its own items.
     */
    fun buildItems(consumer: SecondRequest): List<ComicPurchaseItem>? {
        val response = consumer.value
        val imageUrl = response?.getImageHost()
        // The response's image host is resolved once and put in front of each record's detail path
        // to form that row's image URL.
        val fullImageUrl = if (imageUrl != null) SessionHelper.resolveOriginHost(imageUrl) else null
        val list = consumer.value?.getRecords()
        items = mutableListOf()
        if (list != null) {
            for (record in list) {
                items?.add(
                    ComicPurchaseItem(
                        record.comicId,
                        record.getSummary(),
                        "$fullImageUrl${record.getDetail().getPath()}",
                        record.isEnabled(),
                        record.getCount()
                    )
                )
            }
        }
        return items
    }

    override fun getRefreshKey(state: PagingState<Int, ComicPurchaseItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor)
        val nextKey = anchorPage?.nextKey
        if (anchorPage == null || nextKey == null) {
            val prevKey = state.closestPageToPosition(anchor)?.prevKey ?: return null
            return prevKey + 1
        }
        // A nextKey of 4 gives 3; without one, a prevKey of 4 gives 5.
        return nextKey - 1
    }

    /**
     * A fun interface, so callers can pass a lambda that learns when the first page has arrived.
     */
    fun interface ResultCallback {
        fun onFirstLoad(result: Boolean)
    }
}
