package app.params.catalog

/**
 * The body of ApiService.getBookCatalog.
 */
class BookCatalogParams {
    var active: Boolean = false
    var part: Boolean = false
    var token: String? = null
    var startIndex: Int = 0
    var bookId: String = ""
}
