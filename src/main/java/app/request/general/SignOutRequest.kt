package app.request.general

import app.model.user.SignOutParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "288", sent by ApiService.signOut.
 */
class SignOutRequest(params: SignOutParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<SignOutParams, Boolean>("288", params, onResult)
