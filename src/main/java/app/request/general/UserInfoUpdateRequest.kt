package app.request.general

import app.model.user.UserInfoUpdateParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "284", sent by ApiService.updateUserInfo.
 */
class UserInfoUpdateRequest(params: UserInfoUpdateParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<UserInfoUpdateParams, Boolean>("284", params, onResult)
