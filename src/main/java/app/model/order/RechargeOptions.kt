package app.model.order

import app.model.common.Product

/**
 * The data of the answer to ApiService.getRechargeOptions: the diamond packs on offer.
 */
class RechargeOptions {
    var options: List<Product>? = null
}
