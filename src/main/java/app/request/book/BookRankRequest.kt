package app.request.book

import app.model.comic.BookRankPage
import app.params.rank.BookRankParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "272", sent by ApiService.getBookRankList.
 */
class BookRankRequest(params: BookRankParams, onResult: (ApiResult<BookRankPage>) -> Unit) :
    ApiRequest<BookRankParams, BookRankPage>("272", params, onResult)
