package app.request.general

import app.model.content.MediaPage
import app.params.collection.MediaListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "233", sent by ApiService.getSavedMediaList.
 */
class SavedMediaListRequest(params: MediaListQuery, onResult: (ApiResult<MediaPage>) -> Unit) :
    ApiRequest<MediaListQuery, MediaPage>("233", params, onResult)
