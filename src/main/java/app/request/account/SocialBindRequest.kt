package app.request.account

import app.model.user.SocialBindParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "234", sent by ApiService.bindSocialAccount.
 */
class SocialBindRequest(params: SocialBindParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<SocialBindParams, Boolean>("234", params, onResult)
