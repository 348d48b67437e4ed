package app.request.store

import app.model.goods.GoodsPurchaseParams
import app.model.goods.GoodsPurchaseResult
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "246", sent by ApiService.buyGoods.
 */
class GoodsPurchaseRequest(params: GoodsPurchaseParams, onResult: (ApiResult<GoodsPurchaseResult>) -> Unit) :
    ApiRequest<GoodsPurchaseParams, GoodsPurchaseResult>("246", params, onResult)
