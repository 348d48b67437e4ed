package app.request.general

import app.model.report.ReportParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "259", sent by ApiService.submitReport.
 */
class ReportRequest(params: ReportParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<ReportParams, Boolean>("259", params, onResult)
