package app.request.payment

import app.model.common.PaymentOrder
import app.params.payment.PaymentOrderParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "269", sent by ApiService.createPaymentOrder.
 */
class PaymentOrderRequest(params: PaymentOrderParams, onResult: (ApiResult<PaymentOrder>) -> Unit) :
    ApiRequest<PaymentOrderParams, PaymentOrder>("269", params, onResult)
