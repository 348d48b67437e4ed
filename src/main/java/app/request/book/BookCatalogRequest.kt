package app.request.book

import app.model.comic.BookCatalog
import app.params.catalog.BookCatalogParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "266", sent by ApiService.getBookCatalog.
 */
class BookCatalogRequest(params: BookCatalogParams, onResult: (ApiResult<BookCatalog>) -> Unit) :
    ApiRequest<BookCatalogParams, BookCatalog>("266", params, onResult)
