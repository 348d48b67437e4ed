/*
 * Loads the first page of the book ranking and turns it into banner data, theme colours and the
 * tab list held in items. On a successful response with data, applyRepoData writes banners and
 * colours into MangaRepository and then rebuilds items. The fixed first tab reads the repository
 * colours, so those colours must be set before it is built. The remaining tabs come from the
 * response's columns, in ascending order.
 */
package app.list

import android.graphics.Color
import app.api.ApiService
import app.callback.MangaRepository
import app.model.comic.BookRankPage as ChapterData
import app.data.json.ColumnData
import app.log.AppLogger
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.banner.BannerAction
import app.banner.BannerData
import app.banner.TabData as TabItem

class ChapterList {
    val items: MutableList<TabItem> = mutableListOf()

    /**
     * Null entries and missing orders compare as 0, so orders 3, null and 1 sort as null, 1, 3.
     */
    private val orderComparator = Comparator<ColumnData?> { o1, o2 ->
        val order1 = o1?.order ?: 0
        val order2 = o2?.order ?: 0
        when {
            order1 < order2 -> -1
            order1 == order2 -> 0
            else -> 1
        }
    }
    
    fun clearItems() {
        items.clear()
    }
    
    private fun resetState() {
    }

    fun refresh(onResult: (Boolean) -> Unit) {
        ApiService.getBookRankListPageOne(true) { repoData ->
            val ok = repoData.success
            val data = repoData.data
            // A successful response without data applies nothing, yet onResult still receives
            // true.
            if (ok && data != null) {
                applyRepoData(data)
            } else {
                resetState()
            }
            onResult(ok)
        }
    }

    fun createTab(
        itemIndex: Int,
        itemId: String,
        tabTitle: String,
        fragType: Int,
        bgColor: Int,
        textColor: Int,
        scrollBgColor: Int,
        scrollTextColor: Int
    ): TabItem {
        return TabItem(itemIndex, itemId, tabTitle, fragType, bgColor, textColor, scrollBgColor, scrollTextColor)
    }

    private fun applyRepoData(data: ChapterData) {
        val host = SessionHelper.resolveOriginHost(data.host)
        val list = data.banners ?: mutableListOf()

        val bannerList = list.map { item ->
            val width = item.image?.width ?: 0
            val height = item.image?.height ?: 0
            // A banner without an action gets offset -1 and an empty tab.
            val offset = item.action?.let { it.offset } ?: -1
            val tab = item.action?.let { it.tab } ?: ""
            val url = item.url ?: ""
            // The image path is appended directly to the resolved host, and a banner without a
            // path gets an empty URL.
            val u = item.image?.path?.let { "${host}$it" } ?: ""
            val type = item.type
            val id = item.id ?: ""
            val status = item.status
            val size = width to height
            val name = item.name ?: ""
            val bookId = item.bookId ?: ""
            val action = BannerAction(offset, tab)
            BannerData(url, u, type, id, status, size, name, bookId, action)
        }

        val repository = MangaRepository.getInstance()
        repository.setItems(bannerList)

        if (repository.isNightMode()) {
            AppLogger.info(AppBootstrap.getLocalizedString(30884))
            repository.setBgColor(Color.WHITE)
            repository.setTextColor(Color.TRANSPARENT)
        } else {
            AppLogger.info(AppBootstrap.getLocalizedString(30885))
            repository.setBgColor(Color.BLACK)
            repository.setTextColor(Color.WHITE)
        }

        // Clearing first keeps repeated refreshes from piling up tabs.
        clearItems()

        AppLogger.info(AppBootstrap.getLocalizedString(30886))

        items.add(
            createTab(
                0,
                AppBootstrap.getLocalizedString(30887),
                AppBootstrap.getLocalizedString(60274),
                0,
                repository.getBgColor(),
                repository.getTextColor(),
                Color.WHITE,
                Color.BLACK
            )
        )

        val columnList = data.columnList
        if (columnList != null) {
            // Sorts the response's list in place, and the stable sort keeps columns with equal
            // order in the order the response gave them.
            columnList.sortWith(orderComparator)
            // Column tabs start at index 1 after the fixed tab 0, so columns with orders 5 and 2
            // become tab 1 (order 2) and tab 2 (order 5).
            var tabIndex = 1
            for (column in columnList) {
                AppLogger.info(String.format(AppBootstrap.getLocalizedString(30888), column.columnId, column.columnName))
                items.add(createTab(tabIndex, column.columnId, column.columnName, 1, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK))
                tabIndex++
            }
        }
    }
}
