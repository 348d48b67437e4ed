package app.params.chapter

/**
 * The body of ApiService.getBookChapter.
 */
class BookChapterParams {
    var active: Boolean = false
    var token: String? = null
    var bookId: String = ""
    var episodeId: String = ""
}
