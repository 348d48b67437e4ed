package app.request.extra

import app.model.profile.VipZToggleResult
import app.params.profile.VipZToggleParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "208", sent by ApiService.updateVipZToggle.
 */
class VipZToggleRequest(params: VipZToggleParams, onResult: (ApiResult<VipZToggleResult>) -> Unit) :
    ApiRequest<VipZToggleParams, VipZToggleResult>("208", params, onResult)
