/*
 * Builds the favorite-galleries rows the same way as the comic source. fetchPage starts the
 * gallery record request. buildItems maps the payload's tags, trims after 50 total rows, groups
 * the rows by formatted date in descending key order and emits them as data type 1.
 */
package app.favor

import app.api.ApiService
import app.bean.GalleryFavorItem
import app.bean.ListItemBean
import app.loader2.KeyedValue
import app.net.SessionHelper
import app.remote.ConfigResponse
import app.request3.EpsilonRequest
import app.result.ApiResult as RBResponseBean
import app.sync.FlaggedShelfRequest
import app.util.DateFormatter

/**
 * Paging source for the favorite galleries. Mirrors the shape of
 * [ComicFavorPagingSource]; differs in the fetch call, the item type
 * and data type 1.
 */
class GalleryFavorPagingSource(callback: PageCallback) : FavorPagingSource(callback) {

    var items: List<ListItemBean> = ArrayList()
    /**
     * Rows mapped over this source's lifetime, summed by countLoaded.
     */
    private var size = 0

    override fun fetchPage(pageIndex: Int, onResult: (RBResponseBean<ConfigResponse>) -> Unit): KeyedValue<FlaggedShelfRequest, ConfigResponse> {
        return ApiService.getGalleryRecordPage(pageIndex, onResult)
    }

    override fun buildItems(consumer: KeyedValue<FlaggedShelfRequest, ConfigResponse>): List<ListItemBean> {
        // This is AppConfig's default host unless origin hosts are enabled. It is null when the
        // payload or its message is missing.
        val cookie = consumer.value?.message?.let { SessionHelper.resolveOriginHost(it) }

        // Throws when the request is not an EpsilonRequest, or when a tag exists but the host or
        // its status is null.
        val favorItemList = (consumer as EpsilonRequest).value?.tags?.map { item ->
            GalleryFavorItem(
                cookie!!,
                item.name,
                item.path,
                item.status!!,
                item.note,
                item.timestamp,
                item.url,
                item.state,
                false,
                item.version
            )
        } ?: mutableListOf()

        // Once size passes 50, this page and every later one keep at most two rows; an empty page
        // stays empty.
        countLoaded(favorItemList)
        // Past 50 loaded rows a page keeps at most its first two rows.
        val trimmed = if (size > 50) favorItemList.subList(0, minOf(2, favorItemList.size)) else favorItemList

        var timestamp: Long = 0
        // Taken before grouping: the maximum row time, or 0 for no rows.
        trimmed.forEach { if (timestamp <= it.time) timestamp = it.time }

        val map = linkedMapOf<String, List<GalleryFavorItem>>()
        trimmed
            .groupBy { DateFormatter.formatDate(it.time) }
            .entries
            .forEach { map[it.key] = it.value }

        val map2 = linkedMapOf<String, List<GalleryFavorItem>>()
        val sortedDates = map.keys.sortedDescending()
        sortedDates.forEach { date -> map[date]?.let { map2[date] = it } }

        // Data type 1 selects the lastDate1 and lastKey1 header state, so a date key that contains
        // the last header key gets no new header.
        items = buildGroupedItems(1, timestamp, map2)
        return items
    }

    private fun countLoaded(list: List<GalleryFavorItem>?) {
        size += list?.size ?: 0
    }
}
