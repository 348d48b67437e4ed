package app.request.general

import app.model.content.ContentPage
import app.params.collection.ContentListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "232", sent by ApiService.getSavedContentList.
 */
class SavedContentListRequest(params: ContentListQuery, onResult: (ApiResult<ContentPage>) -> Unit) :
    ApiRequest<ContentListQuery, ContentPage>("232", params, onResult)
