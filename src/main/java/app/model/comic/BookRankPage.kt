package app.model.comic

import app.data.json.BannerRecord
import app.data.json.ColumnData
import app.data.json.ContentEntry

/**
 * The data of the answer to ApiService.getBookRankList: one page of ranked books under [host];
 * the first page also carries the home banners and the columns that become home tabs.
 */
class BookRankPage {
    var host: String = ""
    var items: MutableList<ContentEntry>? = null
    var hasMore: Boolean? = null
    var banners: MutableList<BannerRecord>? = null
    var columnList: MutableList<ColumnData>? = null
}
