package app.model.comic

/**
 * The body of ApiService.getUnlockedComics.
 */
class UnlockedComicParams {
    var token: String? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
