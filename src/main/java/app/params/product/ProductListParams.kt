package app.params.product

/**
 * The body of ApiService.getProductList.
 */
class ProductListParams {
    var token: String? = null
}
