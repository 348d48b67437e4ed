package app.request.task

import app.model.task.SignInData
import app.model.task.SignInParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "210", sent by ApiService.signIn.
 */
class SignInRequest(params: SignInParams, onResult: (ApiResult<SignInData>) -> Unit) :
    ApiRequest<SignInParams, SignInData>("210", params, onResult)
