package app.request.extra

import app.model.comicinfo.ComicDetail
import app.params.comic.ComicDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "265", sent by ApiService.getComicDetail.
 */
class ComicDetailRequest(params: ComicDetailParams, onResult: (ApiResult<ComicDetail>) -> Unit) :
    ApiRequest<ComicDetailParams, ComicDetail>("265", params, onResult)
