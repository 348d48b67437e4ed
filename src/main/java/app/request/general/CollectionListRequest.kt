package app.request.general

import app.model.content.ContentPage
import app.params.collection.ContentListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "214", sent by ApiService.getCollectionList.
 */
class CollectionListRequest(params: ContentListQuery, onResult: (ApiResult<ContentPage>) -> Unit) :
    ApiRequest<ContentListQuery, ContentPage>("214", params, onResult)
