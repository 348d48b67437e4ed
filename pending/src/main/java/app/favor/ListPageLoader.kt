/*
 * Turns one page of a paged API response into date-grouped display items. fetchPage requests the
 * page from ApiService and hands the callback on. buildItems then maps the response entries into
 * FavorVideoItem objects, using a host resolved from the response message. It sorts the date
 * groups newest-key-first and passes them, with the latest date, to buildGroupedItems. The count
 * field carries state between calls. Each call adds its page size before the truncation check, so
 * results depend on how many pages this instance has already built.
 */
package app.favor

import app.api.ApiService
import app.net.SessionHelper
import app.remote.ConfigResponse
import app.request3.RoomRequest
import app.loader2.KeyedValue
import app.loader2.Loadable
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import items.DisplayItem
import items.FavorVideoItem

class ListPageLoader(callback: FavorPagingSource.PageCallback) : FavorPagingSource(callback) {

    /**
     * Holds the result of the most recent buildItems call and is replaced on each call, not
     * appended to.
     */
    var items : List<DisplayItem> = listOf()
    /**
     * Running total of mapped items across every page built by this instance; nothing here resets
     * it.
     */
    var count = 0

    private fun addCount(list: List<FavorVideoItem>?) {
        count += list?.size ?: 0
    }

    override fun fetchPage(pageIndex: Int, onResult: (RBResponseBean<ConfigResponse>) -> Unit): KeyedValue<Loadable, ConfigResponse> {
        return ApiService.getCoinHistory(pageIndex,onResult)
    }

    override fun buildItems(consumer: KeyedValue<Loadable, ConfigResponse>): List<DisplayItem> {

        // Null when the response has no extra or no message; otherwise the message is resolved
        // through SessionHelper.
        val baseUrl = consumer.extra?.message?.let { SessionHelper.resolveOriginHost(it) }

        // The consumer is cast to RoomRequest, and a missing extra or item list yields an empty
        // list.
        var itemList: List<FavorVideoItem> = (consumer as RoomRequest).extra?.items?.map {
            FavorVideoItem(baseUrl!!,
                it.favorId,
                it.title,
                it.size!!,
                it.totalBrowse,
                it.duration,
                it.videoId,
                it.timestamp,
                false,
                it.index)
        } ?: mutableListOf()

        // The total is updated before the check below. With pages of 30 and then 25, the second
        // call sees 55 and keeps only 2 items.
        addCount(itemList)

        if (count > 50) {
            itemList = itemList.take(2)
        }
        // Ends as the largest date among the kept items, or 0 when none are kept; for dates 5, 9,
        // 7 it ends at 9.
        var max = 0L
        itemList.forEach {
            if (max <= it.date) {
                max = it.date
            }
        }
        // group by formatted date, keys in reverse order
        val grouped = itemList.groupBy { DateFormatter.format(it.date) }
        val sortedGroups = LinkedHashMap<String, List<FavorVideoItem>>()
        // Keys are sorted as strings, in descending text order, and LinkedHashMap keeps that
        // insertion order for buildGroupedItems.
        grouped.keys.sortedDescending().forEach { key ->
            sortedGroups[key] = grouped[key]!!
        }
        items = buildGroupedItems(2, max, sortedGroups)
        return items
    }
}
