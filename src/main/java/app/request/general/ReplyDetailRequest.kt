package app.request.general

import app.model.feedback.ReplyDetail
import app.model.feedback.ReplyDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "213", sent by ApiService.getReplyDetail.
 */
class ReplyDetailRequest(params: ReplyDetailParams, onResult: (ApiResult<ReplyDetail>) -> Unit) :
    ApiRequest<ReplyDetailParams, ReplyDetail>("213", params, onResult)
