package app.model.common

import bean.MangaBookInfo

/**
 * The data of the answer to ApiService.getBookDetail: the book's detail.
 */
class BookDetail {
    var book: MangaBookInfo? = null
}
