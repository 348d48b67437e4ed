package app.request.account

import app.model.user.ReportAttributionParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "240", sent by ApiService.reportAttribution.
 */
class ReportAttributionRequest(params: ReportAttributionParams, onResult: (ApiResult<Any>) -> Unit) :
    ApiRequest<ReportAttributionParams, Any>("240", params, onResult)
