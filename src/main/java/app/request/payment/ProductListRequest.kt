package app.request.payment

import app.model.common.Product
import app.params.product.ProductListParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "247", sent by ApiService.getProductList.
 */
class ProductListRequest(params: ProductListParams, onResult: (ApiResult<List<Product>>) -> Unit) :
    ApiRequest<ProductListParams, List<Product>>("247", params, onResult)
