package app.request.payment

import app.model.common.PurchaseAttributionResult
import app.model.user.ReportAttributionParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "249", sent by ApiService.reportPurchaseAttribution.
 */
class PurchaseAttributionRequest(params: ReportAttributionParams, onResult: (ApiResult<PurchaseAttributionResult>) -> Unit) :
    ApiRequest<ReportAttributionParams, PurchaseAttributionResult>("249", params, onResult)
