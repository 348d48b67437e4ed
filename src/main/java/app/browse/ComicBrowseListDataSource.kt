/*
 * Pages browse items by asking ApiService for a page, then suspending in one-second steps until
 * onLoadedResult, passed as the callback, marks the result ready. The records of a successful page
 * become a flat list in which each date group starts with a header item followed by its records.
 * The flags and header markers are instance fields, so they carry from one load to the next.
 */
package app.browse

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiService
import app.config.AppConfig
import app.data.json.MessageRecord
import app.result.ApiResult
import app.net.SessionHelper
import app.remote.ListResponse
import app.request3.ComicRequest
import app.util.DateFormatter
import kotlinx.coroutines.delay

class ComicBrowseListDataSource(callback: LoadCallback) :
    PagingSource<Int, BrowseItem>() {

    /**
     * These header markers persist across loads, so a date group that continues onto the next page
     * gets no second header.
     */
    private var lastDate: String? = null
    private var lastKey: String? = null
    private var items: List<BrowseItem> = ArrayList()
    private var firstLoad = true
    private var hasMore = true
    /**
     * load resets these and onLoadedResult sets them; load polls resultReady.
     */
    private var resultReady = false
    private var resultOk = false
    private var callback: LoadCallback? = callback

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BrowseItem> {
        val key = params.key ?: 1
        resultReady = false
        resultOk = false
        val result = ApiService.getRecentPage(key, ::onLoadedResult)
        // Poll for the result callback, up to 50 seconds
        var timeout = 0
        // Gives up after 50 one-second delays, or when the callback reports failure.
        while (timeout < 50 && !resultReady) {
            delay(1000)
            timeout++
        }
        if (!resultReady || !resultOk) return LoadResult.Error(IllegalStateException())
        val data = convertResponse(result) ?: return LoadResult.Error(IllegalStateException())
        // Only the first successful page notifies the callback.
        if (firstLoad) {
            callback?.onDataLoaded(true)
            firstLoad = false
        }
        // Integer division turns loadSize into pages: loadSize 60 with comicPageSize 20 gives key
        // + 3. Empty data or hasMore false ends paging.
        val nextKey =
            if (data.isNotEmpty() && hasMore) key + params.loadSize / AppConfig.holder.get().comicPageSize()
            else null
        // Key 1 has no previous page; any other key k points back to k - 1.
        return LoadResult.Page(data, if (key != 1) key - 1 else null, nextKey)
    }

    /**
     * Uses the page nearest the anchor: nextKey 4 gives 3; otherwise prevKey 2 gives 3. Returns
     * null without an anchor or without either key.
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

    fun onLoadedResult(result: ApiResult<ListResponse>) {
        // On success, hasMore takes enabled2 and stays true if the data or the field is null.
        // resultOk is set before resultReady because load stops waiting once resultReady is true.
        if (result.isSuccess) {
            hasMore = result.data?.enabled2 ?: true
        }
        resultOk = result.isSuccess
        resultReady = true
    }

    fun convertResponse(request: ComicRequest): List<BrowseItem>? {
        val data = request.value
        val host = data?.message?.let { SessionHelper.resolveOriginHost(it) }
        // A null value or a null message list yields no records.
        val records =
            (if (data == null) ArrayList<MessageRecord>() else data.messages) ?: ArrayList()
        // maxId ends as the largest timestamp, or 0 when there are no records.
        var maxId = 0L
        for (record in records) {
            if (maxId <= record.timestamp) {
                maxId = record.timestamp
            }
        }
        val grouped = records.groupBy { DateFormatter.format(it.timestamp) }
        // Date groups are placed in descending string order, and the LinkedHashMap keeps that
        // order for buildItems.
        val sorted = LinkedHashMap<String, List<MessageRecord>>()
        for (key in grouped.keys.sortedDescending()) sorted[key] = grouped.get(key)!!
        items = buildItems(host, 0, maxId, sorted)
        return items
    }

    fun buildItems(
        host: String?,
        type: Int,
        timestamp: Long,
        map: Map<String, List<MessageRecord>>?
    ): List<BrowseItem> {
        val list = ArrayList<BrowseItem>()
        if (map != null) {
            for (entry in map.entries) {
                val key = entry.key
                // A header item (first argument 0) is added unless the key equals lastDate or
                // contains lastKey. lastDate then takes the date of the newest record, not this
                // key.
                if (lastDate != key && !key.contains(lastKey.toString())) {
                    list.add(BrowseItem(0, type, key, host, 0, null, null, null, null))
                    lastDate = DateFormatter.format(timestamp)
                    lastKey = key
                }
                for (record in entry.value) {
                    // Keeps only records whose formatted timestamp matches the group key. Each one
                    // becomes an item with first argument 1, its title, and the record in the
                    // sixth slot.
                    if (DateFormatter.format(record.timestamp) == key) {
                        list.add(
                            BrowseItem(
                                1,
                                type,
                                key,
                                host,
                                record.title,
                                record,
                                null,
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

    interface LoadCallback {
        fun onDataLoaded(result: Boolean)
    }
}
