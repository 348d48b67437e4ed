package app.request.general

import app.model.content.ContentPage
import app.params.collection.ContentListQuery
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "258", sent by ApiService.getRecentContentList.
 */
class RecentContentListRequest(params: ContentListQuery, onResult: (ApiResult<ContentPage>) -> Unit) :
    ApiRequest<ContentListQuery, ContentPage>("258", params, onResult)
