package app.request.book

import app.model.comic.BookChapter
import app.params.chapter.BookChapterParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "289", sent by ApiService.getBookChapter.
 */
class BookChapterRequest(params: BookChapterParams, onResult: (ApiResult<BookChapter>) -> Unit) :
    ApiRequest<BookChapterParams, BookChapter>("289", params, onResult)
