package app.favor

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.bean.FavorRecordEntity
import app.bean.ListItemBean
import app.config.AppConfig
import app.loader2.KeyedValue
import app.remote.ConfigResponse
import app.result.ApiResult as RBResponseBean
import app.sync.FlaggedShelfRequest
import app.util.DateFormatter
import kotlinx.coroutines.delay

/**
 * Shared paging source for [ComicFavorPagingSource] and
 * [GalleryFavorPagingSource]. Issues the subclass request, polls for its
 * callback, turns the payload into [ListItemBean] rows and groups them
 * under date headers. The next key advances by the load size divided by
 * the configured page size.
 */
abstract class FavorPagingSource(var callback: PageCallback) : PagingSource<Int, ListItemBean>() {

    /** Notified once, after the first page has been built. */
    fun interface PageCallback {
        fun onLoadComplete(result: Boolean)
    }

    /**
     * Once false, nextKey stays null and no further page loads. It is set false at page 5 or by a
     * successful result whose isEnabled2 is false.
     */
    var hasMore = true
        private set
    /**
     * Reset at the start of each load and set by onLoadedResult; the polling loop waits on it.
     */
    @Volatile
    private var resultReceived = false
    private var resultOk = false
    private var firstLoad = true
    /**
     * One last date and key per data type (0, 1, 2), kept across pages so a date header isn't
     * repeated on the next page.
     */
    private var lastDate0: String? = null
    private var lastDate1: String? = null
    private var lastDate2: String? = null
    private var lastKey0: String? = null
    private var lastKey1: String? = null
    private var lastKey2: String? = null

    /**
     * Subclass hook: issue the network request for `pageIndex` and hand
     * the result to `onResult`.
     */
    abstract fun fetchPage(
        pageIndex: Int,
        onResult: (RBResponseBean<ConfigResponse>) -> Unit
    ): KeyedValue<FlaggedShelfRequest, ConfigResponse>

    /**
     * Subclass hook: map the request's payload to a list of
     * list rows.
     */
    abstract fun buildItems(
        consumer: KeyedValue<FlaggedShelfRequest, ConfigResponse>
    ): List<ListItemBean>?

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItemBean> {
        return loadPage(params)
    }

    override fun getRefreshKey(state: PagingState<Int, ListItemBean>): Int? {
        val anchor = state.anchorPosition ?: return null
        // If prevKey was key - 1, adding 1 gives the anchor page's own key, e.g. prevKey 2 gives
        // 3.
        state.closestPageToPosition(anchor)?.prevKey?.let { return it + 1 }
        state.closestPageToPosition(anchor)?.nextKey?.let { return it - 1 }
        return null
    }

    private suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, ListItemBean> {
        // The first load has no key, so page indexes start at 1.
        val nextPage = params.key ?: 1
        resultReceived = false
        resultOk = false

        val request = fetchPage(nextPage, ::onLoadedResult)

        // No page after the fifth once the load size is above two rows.
        if (nextPage == 5 && params.loadSize > 2) {
            hasMore = false
        }

        // With `countdown--`, the loop waits at most 49 times, about 49 s, and stops early when
        // the callback arrives. Items are built only once the callback has arrived.
        var countdown = POLL_MAX_RETRIES
        while (!resultReceived && countdown-- > 0) {
            delay(POLL_INTERVAL_MS)
        }
        if (!resultReceived || !resultOk) {
            return LoadResult.Error(IllegalStateException())
        }

        val payloadItems = buildItems(request)
            ?: return LoadResult.Error(IllegalStateException())

        // Runs only once per instance. The error return above skips it.
        if (firstLoad) {
            callback.onLoadComplete(true)
            firstLoad = false
        }

        val nextKey = if (payloadItems.isNotEmpty() && hasMore) {
            // Integer division. For example, key 1, loadSize 60 and pageSize 20 give nextKey 4. A
            // pageSize of 0 throws ArithmeticException.
            nextPage + params.loadSize / AppConfig.getInstance().pageSize
        } else null

        return LoadResult.Page(
            data = payloadItems,
            prevKey = if (nextPage == 1) null else nextPage - 1,
            nextKey = nextKey
        )
    }

    private fun onLoadedResult(result: RBResponseBean<ConfigResponse>) {
        if (result.isSuccess) {
            // Failed results leave hasMore unchanged. Success without data keeps paging on.
            hasMore = result.data?.isEnabled2 ?: true
        }
        resultOk = result.isSuccess
        resultReceived = true
    }

    fun <T> buildGroupedItems(
        dataType: Int,
        time: Long,
        map: Map<String, List<T>>?
    ): List<ListItemBean> {
        val result = ArrayList<ListItemBean>()
        if (map == null) return result
        for (entry in map.entries) {
            when (dataType) {
                // A null lastKey0 turns into the string "null" here, so the first key gets a
                // header unless it contains "null".
                0 -> if (lastDate0 != entry.key &&
                    !entry.key.contains(lastKey0.toString())
                ) {
                    result.add(ListItemBean(0, dataType, entry.key, 0, null))
                    lastDate0 = DateFormatter.formatDate(time)
                    lastKey0 = entry.key
                }
                1 -> if (lastDate1 != entry.key &&
                    !entry.key.contains(lastKey1.toString())
                ) {
                    result.add(ListItemBean(0, dataType, entry.key, 0, null))
                    lastDate1 = DateFormatter.formatDate(time)
                    lastKey1 = entry.key
                }
                2 -> if (lastDate2 != entry.key &&
                    !entry.key.contains(lastKey2.toString())
                ) {
                    result.add(ListItemBean(0, dataType, entry.key, 0, null))
                    lastDate2 = DateFormatter.formatDate(time)
                    lastKey2 = entry.key
                }
            }
            // This cast is unchecked. Elements that aren't FavorRecordEntity throw
            // ClassCastException in the loop below.
            val list = entry.value as List<FavorRecordEntity>
            for (favorItem in list) {
                // Keeps only rows whose formatted time matches the group's date key.
                if (DateFormatter.formatDate(favorItem.time) == entry.key) {
                    result.add(ListItemBean(1, dataType, entry.key, favorItem.suid, favorItem))
                }
            }
        }
        return result
    }

    private companion object {
        /** How many 1-second polls to wait for a slow API callback. */
        const val POLL_MAX_RETRIES = 49
        const val POLL_INTERVAL_MS = 1000L
    }

}
