package app.request.account

import app.params.account.LoginRequest
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "231", sent by ApiService.submitLogin, ApiService.submitGuestLogin.
 */
class SubmitLoginRequest(params: LoginRequest, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<LoginRequest, Boolean>("231", params, onResult)
