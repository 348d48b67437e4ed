package app.request.account

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.params.account.LoginRequest
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "231", sent by ApiService.submitLogin, ApiService.submitGuestLogin. The answer is the
 * account record with its tokens; as in app.request3.LoginRequest, it goes into
 * AccountRepository (the session kept on the device) before the caller hears true.
 */
class SubmitLoginRequest(params: LoginRequest, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<LoginRequest, TokenRecord>("231", params, { result ->
        result.data?.let { AccountRepository.getInstance().applyResult(true, it, null) }
        onResult(ApiResult(result.success, result.success, result.error))
    })
