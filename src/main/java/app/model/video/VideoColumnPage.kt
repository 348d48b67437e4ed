package app.model.video

/**
 * The data of the answer to ApiService.getVideoColumn: one page of a column's videos, their image
 * host and whether more pages follow.
 */
class VideoColumnPage {
    var list: List<Item>? = null
    var host: String = ""
    private var hasMore: Boolean = false

    fun hasMore(): Boolean = hasMore

    /** One video of the column. */
    class Item {
        var id: Long = 0
        var title: String? = null
        var author: String? = null
        var chapterNum: String? = null
        var updateTime: Long = 0
        var isVip: Boolean = false
        var record: VideoCover? = null
    }
}
