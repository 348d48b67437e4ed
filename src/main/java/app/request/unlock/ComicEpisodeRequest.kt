package app.request.unlock

import app.model.comic.ComicEpisodeInfo
import app.model.comic.ComicEpisodeParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "260", sent by ApiService.getComicEpisodeInfo.
 */
class ComicEpisodeRequest(params: ComicEpisodeParams, onResult: (ApiResult<ComicEpisodeInfo>) -> Unit) :
    ApiRequest<ComicEpisodeParams, ComicEpisodeInfo>("260", params, onResult)
