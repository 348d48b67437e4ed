package app.request.general

import app.model.user.UserProfileParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "286", sent by ApiService.saveUserProfile.
 */
class UserProfileSaveRequest(params: UserProfileParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<UserProfileParams, Boolean>("286", params, onResult)
