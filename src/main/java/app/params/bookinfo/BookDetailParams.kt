package app.params.bookinfo

/**
 * The body of ApiService.getBookDetail.
 */
class BookDetailParams {
    var active: Boolean = false
    var bookId: String = ""
    var token: String? = null
}
