package app.request.general

import app.params.feedback.FeedbackParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "280", sent by ApiService.submitFeedback.
 */
class FeedbackSubmitRequest(params: FeedbackParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<FeedbackParams, Boolean>("280", params, onResult)
