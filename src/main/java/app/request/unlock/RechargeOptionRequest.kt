package app.request.unlock

import app.model.order.RechargeOptionParams
import app.model.order.RechargeOptions
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "285", sent by ApiService.getRechargeOptions.
 */
class RechargeOptionRequest(params: RechargeOptionParams, onResult: (ApiResult<RechargeOptions>) -> Unit) :
    ApiRequest<RechargeOptionParams, RechargeOptions>("285", params, onResult)
