package app.request.unlock

import app.model.comic.UnlockedComicPage
import app.model.comic.UnlockedComicParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "270", sent by ApiService.getUnlockedComics.
 */
class UnlockedComicRequest(params: UnlockedComicParams, onResult: (ApiResult<UnlockedComicPage>) -> Unit) :
    ApiRequest<UnlockedComicParams, UnlockedComicPage>("270", params, onResult)
