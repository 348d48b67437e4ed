package app.request.task

import app.model.task.ContinuousSignParams
import app.model.task.RewardResult
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "253", sent by ApiService.claimContinuousSignReward.
 */
class ContinuousSignRequest(params: ContinuousSignParams, onResult: (ApiResult<RewardResult>) -> Unit) :
    ApiRequest<ContinuousSignParams, RewardResult>("253", params, onResult)
