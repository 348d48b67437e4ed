package app.request.store

import app.model.task.ProductRewardData
import app.model.task.ProductRewardParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "207", sent by ApiService.getProductReward.
 */
class ProductRewardRequest(params: ProductRewardParams, onResult: (ApiResult<ProductRewardData>) -> Unit) :
    ApiRequest<ProductRewardParams, ProductRewardData>("207", params, onResult)
