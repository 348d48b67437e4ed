package app.request.general

import app.model.content.MediaPage
import app.params.collection.MediaListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "268", sent by ApiService.getRecentMediaList.
 */
class RecentMediaListRequest(params: MediaListQuery, onResult: (ApiResult<MediaPage>) -> Unit) :
    ApiRequest<MediaListQuery, MediaPage>("268", params, onResult)
