package app.request.account

import app.params.account.SocialCheckParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "250", sent by ApiService.checkSocialBinding.
 */
class SocialCheckRequest(params: SocialCheckParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<SocialCheckParams, Boolean>("250", params, onResult)
