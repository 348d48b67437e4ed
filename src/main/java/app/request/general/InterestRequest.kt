package app.request.general

import app.model.preference.InterestResult
import app.model.user.InterestParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "278", sent by ApiService.saveInterests.
 */
class InterestRequest(params: InterestParams, onResult: (ApiResult<InterestResult>) -> Unit) :
    ApiRequest<InterestParams, InterestResult>("278", params, onResult)
