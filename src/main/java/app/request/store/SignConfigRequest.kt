package app.request.store

import app.params.sign.SignConfig
import app.params.sign.SignConfigParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "245", sent by ApiService.getSignConfig.
 */
class SignConfigRequest(params: SignConfigParams, onResult: (ApiResult<SignConfig>) -> Unit) :
    ApiRequest<SignConfigParams, SignConfig>("245", params, onResult)
