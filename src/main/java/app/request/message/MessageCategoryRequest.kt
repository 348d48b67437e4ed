package app.request.message

import app.model.message.MessageCategoryList
import app.params.message.MessageCategoryParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "221", sent by ApiService.getMessageCategories.
 */
class MessageCategoryRequest(params: MessageCategoryParams, onResult: (ApiResult<MessageCategoryList>) -> Unit) :
    ApiRequest<MessageCategoryParams, MessageCategoryList>("221", params, onResult)
