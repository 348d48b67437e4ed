package app.request.store

import app.model.goods.GoodsDetail
import app.model.goods.GoodsDetailParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "244", sent by ApiService.getGoodsDetail.
 */
class GoodsDetailRequest(params: GoodsDetailParams, onResult: (ApiResult<GoodsDetail>) -> Unit) :
    ApiRequest<GoodsDetailParams, GoodsDetail>("244", params, onResult)
