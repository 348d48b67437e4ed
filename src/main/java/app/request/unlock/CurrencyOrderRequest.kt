package app.request.unlock

import app.model.order.CurrencyOrder
import app.model.order.CurrencyParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "287", sent by ApiService.createCurrencyOrder.
 */
class CurrencyOrderRequest(params: CurrencyParams, onResult: (ApiResult<CurrencyOrder>) -> Unit) :
    ApiRequest<CurrencyParams, CurrencyOrder>("287", params, onResult)
