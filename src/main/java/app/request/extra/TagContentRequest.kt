package app.request.extra

import app.model.tag.TagContentPage
import app.model.tag.TagContentParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "267", sent by ApiService.getTagContentList.
 */
class TagContentRequest(params: TagContentParams, onResult: (ApiResult<TagContentPage>) -> Unit) :
    ApiRequest<TagContentParams, TagContentPage>("267", params, onResult)
