package app.params.rank

/**
 * The body of ApiService.getBookRankList.
 */
class BookRankParams {
    var active: Boolean = false
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var token: String? = null
}
