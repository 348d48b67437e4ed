package app.request.general

import app.model.common.ContentType
import app.params.collection.ContentTypeParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "257", sent by ApiService.getContentTypes.
 */
class ContentTypeRequest(params: ContentTypeParams, onResult: (ApiResult<List<ContentType>>) -> Unit) :
    ApiRequest<ContentTypeParams, List<ContentType>>("257", params, onResult)
