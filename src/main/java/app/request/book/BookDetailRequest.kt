package app.request.book

import app.model.common.BookDetail
import app.params.bookinfo.BookDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "264", sent by ApiService.getBookDetail.
 */
class BookDetailRequest(params: BookDetailParams, onResult: (ApiResult<BookDetail>) -> Unit) :
    ApiRequest<BookDetailParams, BookDetail>("264", params, onResult)
