package app.model.comic

/**
 * The data of the answer to ApiService.getBookRankList.
 */
class BookRankPage
