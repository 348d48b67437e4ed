package app.request.payment

import app.model.common.PaymentOrder
import app.params.payment.PaymentOrderQueryParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "271", sent by ApiService.getPaymentOrder.
 */
class PaymentOrderQueryRequest(params: PaymentOrderQueryParams, onResult: (ApiResult<PaymentOrder>) -> Unit) :
    ApiRequest<PaymentOrderQueryParams, PaymentOrder>("271", params, onResult)
