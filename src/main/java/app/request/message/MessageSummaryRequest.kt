package app.request.message

import app.model.message.MessageSummary
import app.params.message.MessageSummaryParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "217", sent by ApiService.getMessageSummary.
 */
class MessageSummaryRequest(params: MessageSummaryParams, onResult: (ApiResult<MessageSummary>) -> Unit) :
    ApiRequest<MessageSummaryParams, MessageSummary>("217", params, onResult)
