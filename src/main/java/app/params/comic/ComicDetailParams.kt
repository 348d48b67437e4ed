package app.params.comic

/**
 * The body of ApiService.getComicDetail.
 */
class ComicDetailParams {
    var active: Boolean = false
    var type: Int = 0
    var comicId: String = ""
    var token: String? = null
}
