package app.request.book

import app.model.comic.ComicColumnPage
import app.params.column.ComicColumnParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "262", sent by ApiService.getComicColumn.
 */
class ComicColumnRequest(params: ComicColumnParams, onResult: (ApiResult<ComicColumnPage>) -> Unit) :
    ApiRequest<ComicColumnParams, ComicColumnPage>("262", params, onResult)
