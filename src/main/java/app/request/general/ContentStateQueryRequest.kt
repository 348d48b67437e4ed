package app.request.general

import app.model.content.ContentStateQueryParams
import app.request.ApiRequest

/**
 * Request "211", sent by ApiService.queryContentState.
 */
class ContentStateQueryRequest(params: ContentStateQueryParams, onResult: (Boolean) -> Unit) :
    ApiRequest<ContentStateQueryParams, Boolean>("211", params, { onResult(it.data == true) })
