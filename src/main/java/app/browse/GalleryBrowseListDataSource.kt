/*
 * Pages browse items in the following way. load asks ApiService for a page and suspends in
 * one-second steps until onLoadedResult reports. It then builds a list of date headers, each
 * followed by the records of that date. Instance fields hold the paging flags and header markers
 * between loads.
 */
package app.browse

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiService
import app.config.AppConfig
import app.data.json.ItemRecord2
import app.result.ApiResult
import app.net.SessionHelper
import app.remote.ListResponse
import app.request3.DeltaRequest
import app.util.DateFormatter
import kotlinx.coroutines.delay

class GalleryBrowseListDataSource(callback: LoadCallback) :
    PagingSource<Int, BrowseItem>() {

    /**
     * These persist across loads, so a date group split over two pages is headed once.
     */
    private var lastDate: String? = null
    private var lastKey: String? = null
    private var items: List<BrowseItem> = ArrayList()
    private var firstLoad = true
    private var hasMore = true
    private var resultReady = false
    private var resultOk = false
    private var callback: LoadCallback? = callback

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BrowseItem> {
        val key = params.key ?: 1
        resultReady = false
        resultOk = false
        val result = ApiService.getPaidCollectionPage(key, ::onLoadedResult)
        // Poll for the result callback, up to 50 seconds
        var timeout = 0
        // Waits about 50 seconds at most; a timeout or a failed result gives an error page.
        while (timeout < 50 && !resultReady) {
            delay(1000)
            timeout++
        }
        if (!resultReady || !resultOk) return LoadResult.Error(IllegalStateException())
        val data = convertResponse(result) ?: return LoadResult.Error(IllegalStateException())
        // Every successful page notifies the callback, not just the first.
        callback?.onDataLoaded(true)
        val nextKey =
            if (data.isNotEmpty() && hasMore) key + params.loadSize / AppConfig.holder.get().galleryPageSize()
            else null
        // Key 1 has no previous page; any other key k points back to k - 1.
        return LoadResult.Page(data, if (key != 1) key - 1 else null, nextKey)
    }

    /**
     * Returns nextKey - 1 of the page nearest the anchor, otherwise its prevKey + 1, otherwise
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, BrowseItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        val closest = state.closestPageToPosition(anchor)
        val nextKey = closest?.nextKey
        if (closest != null && nextKey != null) return nextKey - 1
        val prevClosest = state.closestPageToPosition(anchor)
        val prevKey = prevClosest?.prevKey
        if (prevClosest == null || prevKey == null) return null
        return prevKey + 1
    }

    /**
     * On success, hasMore is updated from enabled2 and defaults to true. resultReady is set last
     * because load stops waiting when it flips.
     */
    private fun onLoadedResult(result: ApiResult<ListResponse>) {
        if (result.isSuccess) {
            hasMore = result.data?.enabled2 ?: true
        }
        resultOk = result.isSuccess
        resultReady = true
    }

    fun convertResponse(request: DeltaRequest): List<BrowseItem>? {
        val data = request.value
        val host = data?.message?.let { SessionHelper.resolveOriginHost(it) }
        // A null value or a null item list yields no records, so maxId stays 0.
        val records = data?.itemRecords ?: ArrayList()
        var maxId = 0L
        for (record in records) {
            if (maxId <= record.timestamp) {
                maxId = record.timestamp
            }
        }
        val grouped = records.groupBy { DateFormatter.format(it.timestamp) }
        val sorted = LinkedHashMap<String, List<ItemRecord2>>()
        // Groups records by formatted date, ordered by descending string; the LinkedHashMap keeps
        // that order.
        for (key in grouped.keys.sortedDescending()) sorted[key] = grouped.get(key)!!
        // Type 1 is passed for both header and record items of this source.
        items = buildItems(host, 1, maxId, sorted)
        return items
    }

    fun buildItems(
        host: String?,
        type: Int,
        timestamp: Long,
        map: Map<String, List<ItemRecord2>>?
    ): List<BrowseItem> {
        val list = ArrayList<BrowseItem>()
        if (map != null) {
            for (entry in map.entries) {
                val key = entry.key
                // A header item (first argument 0) is added unless the key equals lastDate or
                // contains lastKey. lastDate is then set from the date of maxId.
                if (lastDate != key && !key.contains(lastKey.toString())) {
                    list.add(BrowseItem(0, type, key, host, 0, null, null, null, null))
                    lastDate = DateFormatter.format(timestamp)
                    lastKey = key
                }
                for (record in entry.value) {
                    // Each matching record becomes an item with first argument 1, its name, and
                    // the record in the seventh slot.
                    if (DateFormatter.format(record.timestamp) == key) {
                        list.add(
                            BrowseItem(
                                1,
                                type,
                                key,
                                host,
                                record.name,
                                null,
                                record,
                                null,
                                null
                            )
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * load only ever passes true.
     */
    interface LoadCallback {
        fun onDataLoaded(result: Boolean)
    }
}
