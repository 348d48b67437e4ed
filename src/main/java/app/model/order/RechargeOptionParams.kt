package app.model.order

/**
 * The body of ApiService.getRechargeOptions.
 */
class RechargeOptionParams {
    var token: String? = null
}
