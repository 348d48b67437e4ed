package app.request.message

import app.model.message.MessageList
import app.params.message.MessageListParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "223", sent by ApiService.getMessageList.
 */
class MessageListRequest(params: MessageListParams, onResult: (ApiResult<MessageList>) -> Unit) :
    ApiRequest<MessageListParams, MessageList>("223", params, onResult)
