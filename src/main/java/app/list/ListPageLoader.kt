/*
 * Loads category sections and paged content lists from ApiService and caches both in
 * MangaRepository. checkSyncState stores sections whose entries become the MangaQueryItem filters
 * that callers pass back to loadPagedList. loadPagedList serves a page from the repository when a
 * non-empty list is cached under the buildQueryKey key. Otherwise it requests the page and lets
 * buildPageResult convert it and store it under that same key. Results reach callers through
 * callbacks as a success flag paired with PagedStateData.
 */
package app.list

import app.api.ApiService
import app.callback.MangaRepository
import app.data.json.BaseRecord
import app.data.json.ContentEntry
import app.model.common.MessageQuery as FilterItem
import app.data.json.SectionData
import app.data.json.Size
import app.model.message.MessageList as ContentPage
import app.model.message.MessageCategoryList as NamedListResponse
import bean.MangaContentItem
import app.manga.model.MangaQueryItem
import app.manga.model.MangaSection
import app.net.SessionHelper
import app.paging.PagedState

class ListPageLoader {
    /**
     * Each section except the last gets a leading "all" entry at position 0 with the sentinel
     * -99999999, and real items are numbered from 1. For three sections, the first two start with
     * that entry and the third does not. Returns true without checking the repository save.
     */
    private fun saveDataList(nameOfAll: String, data: MutableList<SectionData>): Boolean {
        val sections = data.mapIndexed { dataIndex, sectionData ->
            val queryItems: MutableList<MangaQueryItem> = ArrayList<MangaQueryItem>()
            if (sectionData != data.last()) {
                queryItems += MangaQueryItem(0, -99999999, nameOfAll, sectionData.id)
            }
            sectionData.items.forEachIndexed { index, item ->
                queryItems += MangaQueryItem(index + 1, item.id, item.name, sectionData.id)
            }
            MangaSection(dataIndex, sectionData.id, sectionData.name, queryItems)
        }
        MangaRepository.getInstance().saveSections(sections)
        return true
    }

    private fun buildPageResult(
        justNotRead: Boolean,
        pageIndex: Int,
        pageSize: Int,
        data: ContentPage?,
        query: List<MangaQueryItem>,
        onPicked: (Int, MangaContentItem) -> Unit
    ): Pair<Boolean, PagedState.PagedStateData<List<MangaContentItem>>> {
        // A null page yields failure with no more pages and an empty list.
        if (data == null) {
            return Pair(false, PagedState.PagedStateData(false, ArrayList()))
        }
        val displayOrigin: String = SessionHelper.resolveOriginHost(data.host)
        val entries: List<ContentEntry>? = data.entries
        val hasMore: Boolean = data.hasMore()
        // The name comes only from a BaseRecord info, and the dimensions only from a Size info.
        // Any other info falls back to an empty name and 0 by 0. Content items carry kind 1.
        val items: MutableList<MangaContentItem> = entries?.map { entry ->
            val itemName = (entry.info as? BaseRecord)?.name ?: ""
            val size = entry.info as? Size
            val width = size?.width ?: 0
            val height = size?.height ?: 0
            MangaContentItem(
                entry.author ?: "",
                entry.description ?: "",
                displayOrigin,
                itemName,
                entry.cover ?: "",
                entry.id.toString(),
                Pair<Int?, Int?>(width, height),
                entry.isLocked,
                entry.rank,
                onPicked,
                1
            )
        }?.toMutableList() ?: ArrayList()
        // 列表末尾追加一个占位项，类型取决于是否还有更多
        if (!items.isEmpty()) {
            // Trailer kind 2 marks more pages and kind 4 marks the end. With three entries and
            // hasMore true, the list holds four items, and the last is kind 2. An empty page gets
            // no trailer.
            items += if (hasMore) {
                MangaContentItem("", "", "", "", "", "", Pair(0, 0), false, 0, onPicked, 2)
            } else {
                MangaContentItem("", "", "", "", "", "", Pair(0, 0), false, 0, onPicked, 4)
            }
        }
        // The trailer is cached along with the items, so a cache hit in loadPagedList returns it
        // too.
        if (!justNotRead) {
            val repository = MangaRepository.getInstance()
            val storeKey = repository.buildQueryKey(false, pageIndex, query)
            repository.saveItems(storeKey, items)
            repository.saveHasMore(storeKey, hasMore)
        }
        return Pair(true, PagedState.PagedStateData(hasMore, items))
    }

    fun checkSyncState(onResult: (Boolean) -> Unit) {
        ApiService.getMessageCategories { result ->
            if (result.isSuccess && result.data != null) {
                val response: NamedListResponse = result.data!!
                onResult(
                    saveDataList(
                        response.allOfName,
                        response.dataList
                    )
                )
            } else {
                onResult(false)
            }
        }
    }

    fun loadPagedList(
        pageIndex: Int,
        pageSize: Int,
        query: List<MangaQueryItem>,
        justNotRead: Boolean,
        onPicked: (Int, MangaContentItem) -> Unit,
        onResult: (Pair<Boolean, PagedState.PagedStateData<List<MangaContentItem>>>) -> Unit
    ) {
        val filterValues: List<FilterItem> = query.map { input ->
            val kvPair = FilterItem()
            kvPair.name = input.name
            // The sentinel from saveDataList's "all" entry becomes an empty id list, so that
            // filter sends no ids.
            kvPair.ids = if (input.type == -99999999)
                ArrayList<Int?>()
            else
                mutableListOf<Int?>(input.type)
            kvPair
        }.toMutableList()
        // Unread-only requests bypass the cache both ways, because buildPageResult also stores
        // nothing for them.
        if (!justNotRead) {
            val repository = MangaRepository.getInstance()
            val storeKey = repository.buildQueryKey(false, pageIndex, query)
            val items: MutableList<MangaContentItem> = repository.loadItems(storeKey)
            val hasMore: Boolean = repository.hasMore(storeKey)
            // An empty cached list counts as a miss and falls through to the network request.
            if (!items.isEmpty()) {
                onResult.invoke(Pair(true, PagedState.PagedStateData(hasMore, items)))
                return
            }
        }
        ApiService.getMessageList(
            pageIndex,
            pageSize,
            filterValues,
            justNotRead
        ) { result ->
            if (result.isSuccess && result.data != null) {
                onResult.invoke(
                    buildPageResult(
                        justNotRead,
                        pageIndex,
                        pageSize,
                        result.data,
                        query,
                        onPicked
                    )
                )
            } else {
                // This failure result matches buildPageResult's null-data case.
                onResult.invoke(Pair(false, PagedState.PagedStateData(false, ArrayList())))
            }
        }
    }
}
