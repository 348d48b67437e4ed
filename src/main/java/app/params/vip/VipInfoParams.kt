package app.params.vip

/**
 * The body of ApiService.getVipInfo.
 */
class VipInfoParams {
    var active: Boolean = false
    var token: String? = null
}
