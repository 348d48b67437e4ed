package app.request.task

import app.model.task.SignRewardList
import app.model.task.SignRewardParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "290", sent by ApiService.getSignRewardList.
 */
class SignRewardRequest(params: SignRewardParams, onResult: (ApiResult<SignRewardList>) -> Unit) :
    ApiRequest<SignRewardParams, SignRewardList>("290", params, onResult)
