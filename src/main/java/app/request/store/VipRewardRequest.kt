package app.request.store

import app.params.vip.VipRewardInfo
import app.params.vip.VipRewardParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "276", sent by ApiService.getVipRewardInfo.
 */
class VipRewardRequest(params: VipRewardParams, onResult: (ApiResult<VipRewardInfo>) -> Unit) :
    ApiRequest<VipRewardParams, VipRewardInfo>("276", params, onResult)
