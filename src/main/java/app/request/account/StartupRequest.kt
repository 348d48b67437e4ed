package app.request.account

import app.model.startup.StartupInfo
import app.model.startup.StartupParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "273", sent by ApiService.getStartupInfo.
 */
class StartupRequest(params: StartupParams, onResult: (ApiResult<StartupInfo>) -> Unit) :
    ApiRequest<StartupParams, StartupInfo>("273", params, onResult)
