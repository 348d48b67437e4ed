package app.model.task

/**
 * The body of ApiService.getProductReward.
 */
class ProductRewardParams {
    var token: String? = null
    var timeZone: String = ""
    var productId: String = ""
}
