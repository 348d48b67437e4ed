package app.request.task

import app.model.task.SignInfoData
import app.model.task.SignInfoParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "212", sent by ApiService.getSignInfo.
 */
class SignInfoRequest(params: SignInfoParams, onResult: (ApiResult<SignInfoData>) -> Unit) :
    ApiRequest<SignInfoParams, SignInfoData>("212", params, onResult)
