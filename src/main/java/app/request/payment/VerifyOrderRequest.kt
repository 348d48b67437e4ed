package app.request.payment

import app.model.order.VerifiedOrder
import app.model.order.VerifyOrderParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "235", sent by ApiService.getVerifyOrder.
 */
class VerifyOrderRequest(params: VerifyOrderParams, onResult: (ApiResult<VerifiedOrder>) -> Unit) :
    ApiRequest<VerifyOrderParams, VerifiedOrder>("235", params, onResult)
