package app.model.comic

import app.book.Book
import bean.MangaBookCatalogInfo

/**
 * The data of the answer to ApiService.getBookCatalog: the book and its chapters in reading order.
 */
class BookCatalog {
    var book: Book? = null
    var chapters: MutableList<MangaBookCatalogInfo>? = null
}
