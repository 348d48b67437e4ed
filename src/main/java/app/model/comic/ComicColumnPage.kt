package app.model.comic

import app.data.json.ContentEntry

/**
 * The data of the answer to ApiService.getComicColumn: one page of a column's books under [host].
 */
class ComicColumnPage {
    var host: String = ""
    var items: MutableList<ContentEntry>? = null
    var hasMore: Boolean? = null
}
