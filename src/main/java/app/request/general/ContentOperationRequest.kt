package app.request.general

import app.model.interaction.ContentOperationResult
import app.params.interaction.ContentOperationParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "277", sent by ApiService.operateContent.
 */
class ContentOperationRequest(params: ContentOperationParams, onResult: (ApiResult<ContentOperationResult>) -> Unit) :
    ApiRequest<ContentOperationParams, ContentOperationResult>("277", params, onResult)
