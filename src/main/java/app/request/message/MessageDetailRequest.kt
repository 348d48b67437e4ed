package app.request.message

import app.model.message.MessageDetailPage
import app.params.message.MessageDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "219", sent by ApiService.getMessageDetailList.
 */
class MessageDetailRequest(params: MessageDetailParams, onResult: (ApiResult<MessageDetailPage>) -> Unit) :
    ApiRequest<MessageDetailParams, MessageDetailPage>("219", params, onResult)
