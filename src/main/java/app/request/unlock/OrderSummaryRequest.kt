package app.request.unlock

import app.model.order.OrderSummary
import app.params.order.OrderSummaryParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "281", sent by ApiService.getOrderSummary.
 */
class OrderSummaryRequest(params: OrderSummaryParams, onResult: (ApiResult<OrderSummary>) -> Unit) :
    ApiRequest<OrderSummaryParams, OrderSummary>("281", params, onResult)
