package app.params.column

/**
 * The body of ApiService.getComicColumn.
 */
class ComicColumnParams {
    var active: Boolean = false
    var pageIndex: Int = 0
    var columnId: String = ""
    var pageSize: Int = 0
    var token: String? = null
}
