package app.request.store

import app.params.vip.VipInfo
import app.params.vip.VipInfoParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "274", sent by ApiService.getVipInfo.
 */
class VipInfoRequest(params: VipInfoParams, onResult: (ApiResult<VipInfo>) -> Unit) :
    ApiRequest<VipInfoParams, VipInfo>("274", params, onResult)
