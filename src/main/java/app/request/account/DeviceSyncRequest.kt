package app.request.account

import app.model.user.DeviceSyncParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "251", sent by ApiService.syncDeviceInfo.
 */
class DeviceSyncRequest(params: DeviceSyncParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<DeviceSyncParams, Boolean>("251", params, onResult)
