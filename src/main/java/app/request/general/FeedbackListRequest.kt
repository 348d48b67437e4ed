package app.request.general

import app.model.common.FeedbackItem
import app.params.feedback.FeedbackListParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "282", sent by ApiService.getFeedbackList.
 */
class FeedbackListRequest(params: FeedbackListParams, onResult: (ApiResult<List<FeedbackItem>>) -> Unit) :
    ApiRequest<FeedbackListParams, List<FeedbackItem>>("282", params, onResult)
