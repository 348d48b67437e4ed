package app.request.general

import app.model.content.MediaPage
import app.params.collection.MediaListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "222", sent by ApiService.getCollectedMediaList.
 */
class CollectedMediaListRequest(params: MediaListQuery, onResult: (ApiResult<MediaPage>) -> Unit) :
    ApiRequest<MediaListQuery, MediaPage>("222", params, onResult)
