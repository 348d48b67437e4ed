package app.request.unlock

import app.model.order.OrderStatus
import app.model.order.OrderStatusParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "283", sent by ApiService.getOrderStatus.
 */
class OrderStatusRequest(params: OrderStatusParams, onResult: (ApiResult<OrderStatus>) -> Unit) :
    ApiRequest<OrderStatusParams, OrderStatus>("283", params, onResult)
